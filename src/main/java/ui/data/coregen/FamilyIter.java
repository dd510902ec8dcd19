/*
 * Adapts a packagerEngine family iterator handle to java.util.Iterator, so a FamilyVector can
 * drive a for-each loop. hasNext and next each query the native iterator. next wraps each pointer
 * as a non-owning Family, or returns null for zero.
 */
package ui.data.coregen;

import java.util.Iterator;

/**
 * packagerEngine SWIG output
 */
public class FamilyIter implements Iterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	/**
	 * Holds the creating FamilyVector so that its finalize cannot free the native list while this
	 * iterator is in use.
	 */
	private Object owner;

	public FamilyIter(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FamilyIter obj) {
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
				packagerEngine.delete_FamilyIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void addReference(Object reference) {
		this.owner = reference;
	}

	@Override
	public void remove() {
		// Releases this iterator's handle rather than removing an element; for an iterator from
		// createIter, which is non-owning, only the pointer is zeroed.
		delete();
	}

	public Family nextFamily() {
		long cPtr = packagerEngine.FamilyIter_next(swigCPtr);
		return (cPtr == 0) ? null : new Family(cPtr, false);
	}

	@Override
	public boolean hasNext() {
		return packagerEngine.FamilyIter_hasNext(swigCPtr);
	}

@SuppressWarnings("unchecked")
@Override
public Object next()
{
	return nextFamily();
}

}
