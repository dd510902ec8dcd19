/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleX {
	private transient long swigCPtr;

	public NativeHandleX(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleX(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleX obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
