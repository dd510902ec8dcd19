/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeIterator {
    private transient long swigCPtr;

    public NativeIterator(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeIterator()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeIterator obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
