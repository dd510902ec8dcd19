/*
 * Walks native IP instances: hasNext and nextInstance forward to the native iterator. Each
 * instance comes back as a non-owning CoreGenModule, or as null for a zero pointer. delete frees
 * the native iterator once, and only when this wrapper owns it.
 */
package ui.data.coregen;

public class IpInstanceIterator {
    public IpInstanceIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpInstanceIterator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                coregeni.delete_IPInstIter(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CoreGenModule nextInstance() {
        CoreGenModule ret;
        long cPtr = coregeni.IPInstIter_next(swigCPtr);
        ret = (cPtr == 0) ? null : new CoreGenModule(cPtr, false);
        return ret;
    }

    public boolean hasNext() {
        return coregeni.IPInstIter_hasNext(swigCPtr);
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
}
