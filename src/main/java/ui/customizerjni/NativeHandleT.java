/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleT {
	private transient long swigCPtr;

	public NativeHandleT(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleT(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleT obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
