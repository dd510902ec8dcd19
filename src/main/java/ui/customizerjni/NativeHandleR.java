/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleR {
	private transient long swigCPtr;

	public NativeHandleR(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleR(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleR obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
