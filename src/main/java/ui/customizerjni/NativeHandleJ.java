/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleJ {
	private transient long swigCPtr;

	public NativeHandleJ(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleJ(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleJ obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
