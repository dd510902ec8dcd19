/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleU {
	private transient long swigCPtr;

	public NativeHandleU(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleU(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleU obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
