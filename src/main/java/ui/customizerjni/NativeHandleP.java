/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleP {
	private transient long swigCPtr;

	public NativeHandleP(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleP(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleP obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
