/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeStream {
    private transient long swigCPtr;

    public NativeStream(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeStream()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeStream obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
