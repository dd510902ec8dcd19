/*
 * Owned handle to a native pair of two floats. Each setter and getter goes straight to
 * hapwrutilsi, so no value is kept on the Java side.
 */
package ui.data.power;

public class PairFloatFloat {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected PairFloatFloat(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(PairFloatFloat obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the pair only when it is owned, clearing the flag first. After this the handle is 0L,
     * and any setter or getter then passes zero to hapwrutilsi.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_pairfloatfloat(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void setFirst(float v) {
        hapwrutilsi.set_pairfloatfloat_first(this.swigCPtr, v);
    }

    public float getFirst() {
        return hapwrutilsi.get_pairfloatfloat_first(this.swigCPtr);
    }

    public void setSecond(float v) {
        hapwrutilsi.set_pairfloatfloat_second(this.swigCPtr, v);
    }

    public float getSecond() {
        return hapwrutilsi.get_pairfloatfloat_second(this.swigCPtr);
    }

    /**
     * Allocates a fresh pair and takes ownership, so the finalizer frees it if delete is never
     * called.
     */
    public PairFloatFloat() {
        this(hapwrutilsi.new_pairfloatfloat(), true);
    }
    }
