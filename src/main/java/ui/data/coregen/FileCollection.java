/*
 * Wraps a native vector of IP files with add, size, clear and iteration. Each iterator from
 * createIterator holds a reference to this collection. That keeps the collection from being
 * finalized, which would free its native vector, while iteration goes on.
 */
package ui.data.coregen;

import java.util.Iterator;

public class FileCollection implements java.lang.Iterable {
    public FileCollection(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(FileCollection obj) {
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
                packagerEngine.delete_IPFileVector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public FileCollection() {
        this(packagerEngine.new_IPFileVector(), true);
    }

    public void add(File2 inst) {
        packagerEngine.IPFileVector_push_back(swigCPtr, File2.getCPtr(inst));
    }

    public int size() {
        return packagerEngine.IPFileVector_size(swigCPtr);
    }

    /**
     * The first file of the collection; null when it is empty.
     */
    public File2 front() {
        // Opens a new iterator on each call. Example: for an empty collection hasNext is false, so
        // the result is null.
        IpFileIterator i = createIterator();
        return (i != null && i.hasNext()) ? i.nextFile() : null;
    }

    public void clear() {
        packagerEngine.IPFileVector_clear(swigCPtr);
    }

    public IpFileIterator createIterator() {
        IpFileIterator ret = null;
        long cPtr = packagerEngine.IPFileVector_createIter(swigCPtr);
        if (cPtr != 0) {
            ret = new IpFileIterator(cPtr, false);
            // Without this reference the collection could be finalized during iteration, freeing
            // the vector that the iterator walks.
            ret.addReference(this);
        }
        return ret;
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
}
