/*
 * Holds a raw pointer value as a long behind protected members; getCPtr returns it, or 0 for null.
 */
package ui.frmwork;

public class NativeObjectBase {
    private transient long swigCPtr;

    protected NativeObjectBase(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    protected NativeObjectBase()
    {
        swigCPtr = 0;
    }

    protected static long getCPtr(NativeObjectBase obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
