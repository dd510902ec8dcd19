/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleM {
	private transient long swigCPtr;

	public NativeHandleM(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleM(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleM obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
