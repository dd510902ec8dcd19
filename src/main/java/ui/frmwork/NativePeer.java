/*
 * Wraps a raw native pointer value. The constructor stores only the pointer, not the ownership
 * flag, and getCPtr returns 0 for a null wrapper.
 */
package ui.frmwork;

public class NativePeer {
    private transient long swigCPtr;

    public NativePeer(long cPtr, boolean cMemoryOwn) {
        this.swigCPtr = cPtr;
    }

    public NativePeer() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(NativePeer obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
