/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleS {
	private transient long swigCPtr;

	public NativeHandleS(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleS(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
