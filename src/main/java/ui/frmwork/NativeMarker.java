/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeMarker {
    private transient long swigCPtr;

    public NativeMarker(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeMarker()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeMarker obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
