/*
 * Typed holder of one native address; getCPtr returns it, or 0 when the wrapper itself is null.
 */
package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class ContextHandle {
	private transient long swigCPtr;

	public ContextHandle(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(ContextHandle obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
