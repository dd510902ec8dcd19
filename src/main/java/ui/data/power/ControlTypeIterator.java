/*
 * Holds a raw iterator handle together with an ownership flag. delete frees the native iterator
 * only when this object owns it, then zeroes the handle, and the finalizer calls delete. Iterators
 * from ControlTypeVector.createIter are unowned, so for them delete only forgets the handle.
 */
package ui.data.power;

public class ControlTypeIterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ControlTypeIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(ControlTypeIterator obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clears the flag before freeing and zeroes the handle afterwards. A second call, or the
     * finalizer after an explicit delete, therefore frees nothing twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_ControlTypeIter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Returns the raw integer code, which ControlType.fromId turns into a constant.
     */
    public int next() {
        return hapwrutilsi.ControlTypeIter_next(this.swigCPtr);
    }

    public boolean hasNext() {
        return hapwrutilsi.ControlTypeIter_hasNext(this.swigCPtr);
    }
}
