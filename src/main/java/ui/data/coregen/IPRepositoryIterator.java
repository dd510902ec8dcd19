/*
 * Walks a repository list through a handle and hands out each entry as an IPRepository wrapper
 * that does not own it. hasNext and next each call packagerEngine with the stored handle.
 */
package ui.data.coregen;

import java.util.Iterator;

public class IPRepositoryIterator implements Iterator
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    /**
     * Holds the vector that created this iterator, so the vector stays reachable and its finalize
     * cannot release the storage mid-walk.
     */
    private Object reference;
    
    public IPRepositoryIterator(long cPtr, boolean b) {
        this.swigCMemOwn = b;
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPRepositoryIterator v) {
        return (v == null) ? 0 : v.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPRepositoryIter(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }
    
    protected void addReference(Object ref) {
        this.reference = ref;
    }
    
    /**
     * Releases the iterator itself rather than removing an element; afterwards the handle is 0.
     */
    public void remove() {
        delete();
    }
    
    /**
     * Returns null when packagerEngine yields a zero handle.
     */
    public IPRepository nextRepository() {
        final long cptr = packagerEngine.IPRepositoryIter_next(this.swigCPtr);
        return (cptr == 0) ? null : new IPRepository(cptr, false);
    }
    
    public boolean hasNext() {
        return packagerEngine.IPRepositoryIter_hasNext(this.swigCPtr);
    }
    
    public Object next() {
        return nextRepository();
    }
}
