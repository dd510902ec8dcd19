/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeCursor {
    private transient long swigCPtr;

    public NativeCursor(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeCursor()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeCursor obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
