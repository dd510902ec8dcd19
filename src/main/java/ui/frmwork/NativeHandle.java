/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeHandle {
    private transient long swigCPtr;

    public NativeHandle(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeHandle()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeHandle obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
