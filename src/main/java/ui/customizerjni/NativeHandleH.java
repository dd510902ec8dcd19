/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleH {
	private transient long swigCPtr;

	public NativeHandleH(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleH(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleH obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
