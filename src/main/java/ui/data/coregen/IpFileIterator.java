/*
 * Walks a native file list and returns non-owning File2 wrappers. It serves both the Java Iterator
 * interface and direct calls to nextFile.
 */
package ui.data.coregen;

import java.util.Iterator;

public class IpFileIterator implements Iterator {
    public IpFileIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpFileIterator obj) {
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
                packagerEngine.delete_IPFileIter(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    // Keeps the owning collection reachable while this iterator is in use.
    protected void addReference(Object reference) {
        owner = reference;
    }

    @Override
    public void remove() {
        delete();
    }

    public File2 nextFile() {
        File2 ret;
        long cPtr = packagerEngine.IPFileIter_next(swigCPtr);
        // A zero pointer from the native side becomes null instead of a wrapper.
        ret = (cPtr == 0) ? null : new File2(cPtr, false);
        return ret;
    }

    @Override
    public boolean hasNext() {
        return packagerEngine.IPFileIter_hasNext(swigCPtr);
    }

    @Override
    public Object next() {
        return nextFile();
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    /**
     * Strong reference to the source collection. It is never read and only keeps that object
     * reachable.
     */
    private Object owner;
}
