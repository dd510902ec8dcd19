/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleO {
	private transient long swigCPtr;

	public NativeHandleO(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleO(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
