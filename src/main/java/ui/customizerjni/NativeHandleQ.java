/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleQ {
	private transient long swigCPtr;

	public NativeHandleQ(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleQ(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleQ obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
