/*
 * Typed holder of one native address; getCPtr returns it, or 0 when the wrapper itself is null.
 */
package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class BoardGuiData {
	private transient long swigCPtr;

	public BoardGuiData(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(BoardGuiData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
