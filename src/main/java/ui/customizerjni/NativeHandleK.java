/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleK {
	private transient long swigCPtr;

	public NativeHandleK(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleK(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleK obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
