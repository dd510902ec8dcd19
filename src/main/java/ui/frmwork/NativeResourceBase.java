/*
 * Holds a raw pointer value as a long behind protected members; getCPtr returns it, or 0 for null.
 */
package ui.frmwork;

public class NativeResourceBase {
    private transient long swigCPtr;

    protected NativeResourceBase(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    protected NativeResourceBase()
    {
        swigCPtr = 0;
    }

    protected static long getCPtr(NativeResourceBase obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
