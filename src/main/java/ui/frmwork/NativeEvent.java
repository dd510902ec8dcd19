/*
 * Holds a raw pointer value as a long; getCPtr returns it, or 0 when given null.
 */
package ui.frmwork;

public class NativeEvent {
    private transient long swigCPtr;

    public NativeEvent(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeEvent()
    {
        swigCPtr = 0;
    }

    public static long getCPtr(NativeEvent obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
