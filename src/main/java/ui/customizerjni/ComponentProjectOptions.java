/*
 * Typed holder of one native address, set once by the constructor; getCPtr returns it, or 0 for a
 * null wrapper, so callers need no check.
 */
package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class ComponentProjectOptions {
	private transient long swigCPtr;

	public ComponentProjectOptions(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(ComponentProjectOptions obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
