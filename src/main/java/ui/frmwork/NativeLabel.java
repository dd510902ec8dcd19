/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeLabel {
    private transient long swigCPtr;

    public NativeLabel(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeLabel()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeLabel obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
