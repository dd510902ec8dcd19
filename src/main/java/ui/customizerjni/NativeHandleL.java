/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleL {
	private transient long swigCPtr;

	public NativeHandleL(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleL(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleL obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
