/*
 * Java handle on a native vector of integer control-type codes. PowerData passes its handle to
 * hapwrutilsi to have it filled, then reads it back through createIter. The public constructor
 * allocates and owns the vector, and delete or the finalizer frees it once.
 */
package ui.data.power;

public class ControlTypeVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ControlTypeVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null vector maps to handle 0L, so a missing vector is passed to hapwrutilsi as zero.
     */
    protected static long getCPtr(ControlTypeVector obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * The ownership flag is cleared before freeing and the handle zeroed afterwards, so repeated
     * calls are harmless.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_ControlTypeVector(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public ControlTypeVector() {
        this(hapwrutilsi.new_ControlTypeVector(), true);
    }

    public void pushBack(int x) {
        hapwrutilsi.ControlTypeVector_push_back(this.swigCPtr, x);
    }

    public int size() {
        return hapwrutilsi.ControlTypeVector_size(this.swigCPtr);
    }

    public void clear() {
        hapwrutilsi.ControlTypeVector_clear(this.swigCPtr);
    }

    // The returned iterator does not own the native object
    public ControlTypeIterator createIter() {
        // When hapwrutilsi returns a zero handle this returns null, so callers must check for null
        // before calling hasNext.
        long iterPtr = hapwrutilsi.ControlTypeVector_createIter(this.swigCPtr);
        return (iterPtr == 0L) ? null : new ControlTypeIterator(iterPtr, false);
    }
}
