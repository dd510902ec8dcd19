/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeTimer {
    private transient long swigCPtr;

    public NativeTimer(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeTimer()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeTimer obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
