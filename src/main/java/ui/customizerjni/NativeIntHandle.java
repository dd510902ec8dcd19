/*
 * Typed holder of one native address, set once by the constructor; getCPtr returns it, or 0 for a
 * null wrapper.
 */
package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class NativeIntHandle {
	private transient long swigCPtr;

	public NativeIntHandle(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(NativeIntHandle obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
