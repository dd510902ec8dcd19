/*
 * Walks a native vector of net/value pairs. next wraps each element handle as an owned
 * DeassertSrpcNetPair, so that pair's delete or finalizer frees it through
 * delete_DeassertSrpcNetPair. The iterator itself is unowned when it comes from
 * DeassertSrpcNetVector.createIter.
 */
package ui.data.power;

public class DeassertSrpcNetIterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DeassertSrpcNetIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DeassertSrpcNetIterator obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_DeassertSrpcNetIter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Builds a new owned wrapper on every call, even when hapwrutilsi returns 0L. For a zero
     * handle the wrapper's delete skips freeing.
     */
    public DeassertSrpcNetPair next() {
        return new DeassertSrpcNetPair(hapwrutilsi.DeassertSrpcNetIter_next(this.swigCPtr), true);
    }

    public boolean hasNext() {
        return hapwrutilsi.DeassertSrpcNetIter_hasNext(this.swigCPtr);
    }
}
