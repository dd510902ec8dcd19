/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleZ {
	private transient long swigCPtr;

	public NativeHandleZ(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleZ(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleZ obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
