/*
 * Holds a list of repositories behind a handle. Repositories are appended by handle and iterated
 * through an IPRepositoryIterator that keeps this vector reachable. The no-argument constructor
 * creates and owns the list, so delete or finalize releases it once, and IPRepositoryUtils uses
 * such vectors as output arguments.
 */
package ui.data.coregen;

import java.util.Iterator;

public class IPRepositoryVector implements Iterable<IPRepository>
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public IPRepositoryVector(long cPtr, boolean b) {
        this.swigCMemOwn = b;
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPRepositoryVector v) {
        return (v == null) ? 0 : v.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPRepositoryVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }
    
    public Iterator<IPRepository> iterator() {
        return createIterator();
    }
    
    public IPRepositoryVector() {
        this(packagerEngine.new_IPRepositoryVector(), true);
    }
    
    /**
     * Appends the repository's handle; a null repo passes 0.
     */
    public void add(IPRepository repo) {
        packagerEngine.IPRepositoryVector_push_back(this.swigCPtr, IPRepository.getCPtr(repo));
    }
    
    public int size() {
        return packagerEngine.IPRepositoryVector_size(this.swigCPtr);
    }
    
    public void clear() {
        packagerEngine.IPRepositoryVector_clear(this.swigCPtr);
    }
    
    /**
     * The iterator does not own its handle and holds a reference to this vector. A zero handle
     * gives null, which iterator() returns unchanged.
     */
    public IPRepositoryIterator createIterator() {
        final long cptr = packagerEngine.IPRepositoryVector_createIter(this.swigCPtr);
        IPRepositoryIterator iterator = null;
        
        if (cptr != 0) {
            iterator = new IPRepositoryIterator(cptr, false);
            iterator.addReference(this);
        }
        
        return iterator;
    }
}
