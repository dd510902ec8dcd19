/*
 * Wraps a native iterator reached through a raw pointer: hasNext and next pass that pointer to
 * cedcmdi, and next wraps each result in a StringPair that owns its native memory.
 */
package ui.frmwork;

public class PairStrStrIterator {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public PairStrStrIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(PairStrStrIterator obj) {
        if (obj == null) {
            return 0;
        }
        return obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Calls the native delete only while the wrapper owns the memory, then zeroes the pointer, so
     * a repeat call from finalize does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                cedcmdi.delete_HCEDVectorPairStrStrItr(this.swigCPtr);
            }

            this.swigCPtr = 0;
        }

    }

    public StringPair next() {
        return new StringPair(cedcmdi.HCEDVectorPairStrStrItr_next(this.swigCPtr), true);
    }

    public boolean hasNext() {
        return cedcmdi.HCEDVectorPairStrStrItr_hasNext(this.swigCPtr);
    }
}
