/*
 * Java handle on a native vector of Net handles. PowerData creates one, lets hapwrutilsi fill it,
 * then walks it with createIter. The public constructor owns the vector, and delete or the
 * finalizer frees it exactly once.
 */
package ui.data.power;

public class NetVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected NetVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NetVector obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * The ownership flag is cleared before freeing and the handle zeroed afterwards, so a later
     * finalizer call frees nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_NetVector(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public NetVector() {
        this(hapwrutilsi.new_NetVector(), true);
    }

    public void pushBack(Net x) {
        // A null Net is pushed as handle 0L.
        hapwrutilsi.NetVector_push_back(this.swigCPtr, Net.getCPtr(x));
    }

    public int size() {
        return hapwrutilsi.NetVector_size(this.swigCPtr);
    }

    public void clear() {
        hapwrutilsi.NetVector_clear(this.swigCPtr);
    }

    // The returned iterator does not own the native object
    public NetIterator createIter() {
        // When hapwrutilsi returns a zero handle this returns null.
        long iterPtr = hapwrutilsi.NetVector_createIter(this.swigCPtr);
        return (iterPtr == 0L) ? null : new NetIterator(iterPtr, false);
    }
}
