/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleW {
	private transient long swigCPtr;

	public NativeHandleW(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleW(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleW obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
