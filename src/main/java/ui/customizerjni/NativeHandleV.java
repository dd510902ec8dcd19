/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleV {
	private transient long swigCPtr;

	public NativeHandleV(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleV(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleV obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
