/*
 * Wraps a raw native address as a typed handle that getCPtr unwraps, giving 0 for null.
 */
package ui.data.partition;

public class NativeHandle {
	private transient long swigCPtr;


	public NativeHandle(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public NativeHandle() {
		swigCPtr = 0;
	}

	public static long getCPtr(NativeHandle obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
