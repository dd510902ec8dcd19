/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeSession {
    private transient long swigCPtr;

    public NativeSession(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeSession()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeSession obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
