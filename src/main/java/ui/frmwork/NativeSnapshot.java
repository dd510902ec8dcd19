/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeSnapshot {
    private transient long swigCPtr;

    public NativeSnapshot(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeSnapshot()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeSnapshot obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
