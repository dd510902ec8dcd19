/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeCallback {
    private transient long swigCPtr;

    public NativeCallback(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeCallback()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeCallback obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
