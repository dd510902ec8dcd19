/*
 * Walks a port list through a handle and hands out each port as an IPPort wrapper that does not
 * own it. hasNext and next each call packagerEngine with the stored handle.
 */
package ui.data.coregen;

import java.util.Iterator;

public class IPPortIterator implements Iterator
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    /**
     * Holds the vector that created this iterator. This keeps the vector reachable while the
     * iterator is in use, so the vector's finalize cannot release the storage being walked.
     */
    private Object reference;
    
    public IPPortIterator(long cPtr, boolean b) {
        this.swigCMemOwn = b;
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPPortIterator i) {
        return (i == null) ? 0 : i.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPPortIter(this.swigCPtr);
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
    public IPPort nextPort() {
        final long cptr = packagerEngine.IPPortIter_next(this.swigCPtr);
        return (cptr == 0) ? null : new IPPort(cptr, false);
    }
    
    public boolean hasNext() {
        return packagerEngine.IPPortIter_hasNext(this.swigCPtr);
    }
    
    public Object next() {
        return nextPort();
    }
    
}
