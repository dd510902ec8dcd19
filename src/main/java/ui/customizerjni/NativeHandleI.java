/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleI {
	private transient long swigCPtr;

	public NativeHandleI(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleI(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleI obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
