/*
 * Holds a list of versioned identifiers behind a handle, forwarding pushBack, size and clear to
 * coregenCommon and serving for-each loops through createIterator. The no-argument constructor
 * creates and owns a new list. When the handle constructor wraps a list without ownership, delete
 * only zeroes the handle.
 */
package ui.data.coregen;

import java.util.Iterator;

public class VersionedIdentifierVector implements Iterable{
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public VersionedIdentifierVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(VersionedIdentifierVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				coregenCommon.delete_VersionedIdentifierVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Iterator iterator() {
		return createIterator();
	}

	public VersionedIdentifierVector() {
		this(coregenCommon.new_VersionedIdentifierVector(), true);
	}

	public void pushBack(VersionedIdentifier value) {
		coregenCommon.VersionedIdentifierVector_push_back(swigCPtr, VersionedIdentifier.getCPtr(value));
	}

	public int size() {
		return coregenCommon.VersionedIdentifierVector_size(swigCPtr);
	}

	public void clear() {
		coregenCommon.VersionedIdentifierVector_clear(swigCPtr);
	}

	public VersionedIdentifierIterator createIterator() {
		// A zero handle gives null. Otherwise the iterator, which does not own its handle, is
		// linked back to this list so the list stays reachable while the iterator is.
		long cPtr = coregenCommon.VersionedIdentifierVector_createIter(swigCPtr);
		VersionedIdentifierIterator tmp = null;
		if (cPtr != 0) {
			tmp = new VersionedIdentifierIterator(cPtr, false);
			tmp.addReference(this);
		}
		return tmp;
	}

}
