/*
 * Walks a native vector of nets through hapwrutilsi. The handle and ownership flag follow the same
 * delete-once rule as the other iterators, and those made by NetVector.createIter are unowned.
 */
package ui.data.power;

public class NetIterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected NetIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NetIterator obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_NetIter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Returns null when hapwrutilsi yields 0L. Otherwise it returns a new unowned Net, so nets are
     * never freed through this iterator.
     */
    public Net next() {
        long cPtr = hapwrutilsi.NetIter_next(this.swigCPtr);
        return (cPtr == 0L) ? null : new Net(cPtr, false);
    }

    public boolean hasNext() {
        return hapwrutilsi.NetIter_hasNext(this.swigCPtr);
    }
}
