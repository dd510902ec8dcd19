/*
 * Walks a native vector of name/float/float tuples. Its handle follows the delete-once rule, and
 * it is unowned when made by VectorTypeCmdsTuple.createIter.
 */
package ui.data.power;

public class TypeCmdsTupleIterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected TypeCmdsTupleIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(TypeCmdsTupleIterator obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                hapwrutilsi.delete_TypeCmdsTupleIter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Each element is wrapped as an owned TypeCmdsTuple, so calling delete on a returned tuple
     * throws UnsupportedOperationException the first time.
     */
    public TypeCmdsTuple next() {
        return new TypeCmdsTuple(hapwrutilsi.TypeCmdsTupleIter_next(this.swigCPtr), true);
    }

    public boolean hasNext() {
        return hapwrutilsi.TypeCmdsTupleIter_hasNext(this.swigCPtr);
    }
}
