/*
 * Walks versioned identifiers using a handle passed to coregenCommon. hasNext asks whether one
 * remains, and nextIdentifier builds it; next returns the same result as an Object.
 */
package ui.data.coregen;

import java.util.Iterator;

public class VersionedIdentifierIterator implements Iterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	private Object owner;

	public VersionedIdentifierIterator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(VersionedIdentifierIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				coregenCommon.delete_VersionedIdentifierIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void addReference(Object reference) {
		owner = reference;
	}

	public void remove() {
		delete();
	}

	public VersionedIdentifier nextIdentifier() {
		// Unlike the port and user parameter iterators, each returned identifier owns its handle
		// and is freed when deleted or finalized. The handle is not checked for zero, so the
		// result is never null.
		return new VersionedIdentifier(coregenCommon.VersionedIdentifierIter_next(swigCPtr), true);
	}

	public boolean hasNext() {
		return coregenCommon.VersionedIdentifierIter_hasNext(swigCPtr);
	}

	public Object next() {
		return nextIdentifier();
	}

}
