/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleY {
	private transient long swigCPtr;

	public NativeHandleY(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleY(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleY obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
