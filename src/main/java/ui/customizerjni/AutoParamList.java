package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class AutoParamList {
	private transient long swigCPtr;

	public AutoParamList(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(AutoParamList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
