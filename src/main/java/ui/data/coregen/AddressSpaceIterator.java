/*
 * Walks native address spaces through a handle: hasNext and next forward it to packagerEngine, and
 * next wraps each result as a non-owning AddressSpace, or null for handle 0.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AddressSpaceIterator implements Iterator {
    private transient long swigCPtr;
    @SuppressWarnings("unused")
	private Object reference;
    protected transient boolean swigCMemOwn;

    public AddressSpaceIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressSpaceIterator obj) {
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
                packagerEngine.delete_AddressSpaceIter(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void addReference(Object reference) {
        this.reference = reference;
    }

    @Override
    public void remove() {
        delete();
    }

    public AddressSpace nextAddressSpace() {
        long cPtr = packagerEngine.AddressSpaceIter_next(swigCPtr);
        return (cPtr == 0) ? null : new AddressSpace(cPtr, false);
    }

    @Override
    public boolean hasNext() {
        return packagerEngine.AddressSpaceIter_hasNext(swigCPtr);
    }

    @Override
    public Object next()  {
        return nextAddressSpace();
    }
}
