/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeBuffer {
    private transient long swigCPtr;

    public NativeBuffer(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeBuffer()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeBuffer obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
