/*
 * Holds a native tuple of a name and two floats, whose fields first, getSecond and getThird read
 * through hapwrutilsi. The public constructor marks the tuple owned, and no finalizer is declared.
 */
package ui.data.power;

public class TypeCmdsTuple {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected TypeCmdsTuple(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(TypeCmdsTuple obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    /**
     * For an owned tuple this clears the flag and throws UnsupportedOperationException, leaving
     * the handle set. A second call finds it unowned and only zeroes the handle.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }

            this.swigCPtr = 0L;
        }
    }
    
    /**
     * Creates a native tuple from name, cmd0 and cmd1, which first, getSecond and getThird then
     * return.
     */
    public TypeCmdsTuple(String name, float cmd0, float cmd1) {
        this(hapwrutilsi.new_TypeCmdsTuple(name, cmd0, cmd1), true);
    }

    public String first() {
        return hapwrutilsi.TypeCmdsTuple_first(this.swigCPtr);
    }

    public float getSecond() {
        return hapwrutilsi.TypeCmdsTuple_second(this.swigCPtr);
    }

    public float getThird() {
        return hapwrutilsi.TypeCmdsTuple_third(this.swigCPtr);
    }
}
