/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeObjectRef {
    private transient long swigCPtr;

    public NativeObjectRef(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeObjectRef()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeObjectRef obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
