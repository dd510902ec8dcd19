/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleN {
	private transient long swigCPtr;

	public NativeHandleN(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleN(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleN obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
