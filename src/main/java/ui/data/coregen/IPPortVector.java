/*
 * Holds a list of ports behind a handle. Ports are appended by handle, and iteration goes through
 * an IPPortIterator tied back to this vector. The no-argument constructor creates and owns the
 * list, so delete or finalize releases it once.
 */
package ui.data.coregen;

import java.util.Iterator;

public class IPPortVector implements Iterable
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public IPPortVector(long cPtr, boolean b) {
        this.swigCMemOwn = b;
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPPortVector v) {
        return (v == null) ? 0 : v.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPPortVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }
    
    public Iterator iterator() {
        return createIterator();
    }
    
    public IPPortVector() {
        this(packagerEngine.new_IPPortVector(), true);
    }
    
    /**
     * Appends the port's handle; a null port passes 0.
     */
    public void add(IPPort port) {
        packagerEngine.IPPortVector_push_back(this.swigCPtr, IPPort.getCPtr(port));
    }
    
    public int size() {
        return packagerEngine.IPPortVector_size(this.swigCPtr);
    }
    
    public void clear() {
        packagerEngine.IPPortVector_clear(this.swigCPtr);
    }
    
    /**
     * The iterator does not own its handle and keeps a reference to this vector. When
     * packagerEngine returns a zero handle the result is null, and iterator() passes that null on.
     */
    public IPPortIterator createIterator() {
        final long cptr = packagerEngine.IPPortVector_createIter(this.swigCPtr);
        IPPortIterator iterator = null;
        
        if (cptr != 0) {
            iterator = new IPPortIterator(cptr, false);
            iterator.addReference(this);
        }
        
        return iterator;
    }
}
