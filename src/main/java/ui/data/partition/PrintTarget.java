/*
 * Wraps a raw native print destination that getCPtr unwraps, giving 0 for null.
 */
package ui.data.partition;

public class PrintTarget {
	private transient long swigCPtr;


	public PrintTarget(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public PrintTarget() {
		swigCPtr = 0;
	}

	public static long getCPtr(PrintTarget obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
