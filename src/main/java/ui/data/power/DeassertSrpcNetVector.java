/*
 * Native vector of DeassertSrpcNetPair elements. PowerData creates one, has hapwrutilsi fill it
 * through the handle, and reads it through createIter. The public constructor owns the vector, and
 * delete or the finalizer frees it once.
 */
package ui.data.power;

public class DeassertSrpcNetVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DeassertSrpcNetVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DeassertSrpcNetVector obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * The ownership flag is cleared before freeing and the handle zeroed afterwards, so the
     * finalizer after an explicit delete does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_DeassertSrpcNetVector(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public DeassertSrpcNetVector() {
        this(hapwrutilsi.new_DeassertSrpcNetVector(), true);
    }

    public void pushBack(DeassertSrpcNetPair x) {
        // Sends the pair's handle, so a null pair is passed as 0L.
        hapwrutilsi.DeassertSrpcNetVector_push_back(this.swigCPtr, DeassertSrpcNetPair.getCPtr(x));
    }

    public int size() {
        return hapwrutilsi.DeassertSrpcNetVector_size(this.swigCPtr);
    }

    public void clear() {
        hapwrutilsi.DeassertSrpcNetVector_clear(this.swigCPtr);
    }

    // The returned iterator does not own the native object
    public DeassertSrpcNetIterator createIter() {
        // When hapwrutilsi returns a zero handle this returns null instead of an iterator.
        long iterPtr = hapwrutilsi.DeassertSrpcNetVector_createIter(this.swigCPtr);
        return (iterPtr == 0L) ? null : new DeassertSrpcNetIterator(iterPtr, false);
    }
}
