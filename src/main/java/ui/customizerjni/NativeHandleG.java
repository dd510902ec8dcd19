/*
 * Opaque holder for a native address; cMemoryOwn is ignored and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleG {
	private transient long swigCPtr;

	public NativeHandleG(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
	public NativeHandleG(){
		this.swigCPtr = 0;
	}
	public static long getCPtr(NativeHandleG obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
