/*
 * Java handle on a native vector of TypeCmdsTuple entries. pushBack sends each tuple's handle,
 * createIter reads the entries back, and size and clear act on the native vector directly. The
 * public constructor owns the vector, and delete or the finalizer frees it once.
 */
package ui.data.power;

public class VectorTypeCmdsTuple {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected VectorTypeCmdsTuple(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTypeCmdsTuple obj) {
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
                hapwrutilsi.delete_VectorTypeCmdsTuple(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public VectorTypeCmdsTuple() {
        this(hapwrutilsi.new_VectorTypeCmdsTuple(), true);
    }

    public void pushBack(TypeCmdsTuple x) {
        // A null tuple is passed as handle 0L.
        hapwrutilsi.VectorTypeCmdsTuple_push_back(this.swigCPtr, TypeCmdsTuple.getCPtr(x));
    }

    public int size() {
        return hapwrutilsi.VectorTypeCmdsTuple_size(this.swigCPtr);
    }

    public void clear() {
        hapwrutilsi.VectorTypeCmdsTuple_clear(this.swigCPtr);
    }

    // The returned iterator does not own the native object
    public TypeCmdsTupleIterator createIter() {
        // When hapwrutilsi returns a zero handle this returns null rather than an iterator.
        long iterPtr = hapwrutilsi.VectorTypeCmdsTuple_createIter(this.swigCPtr);
        return (iterPtr == 0L) ? null : new TypeCmdsTupleIterator(iterPtr, false);
    }
}
