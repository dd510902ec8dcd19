/*
 * Walks a native collection of port maps through a native iterator handle and wraps each element
 * as a non-owning PortMap. hasNext and next forward to the engine, and the owner reference keeps
 * the source container reachable while iteration runs.
 */
package ui.data.coregen;

import java.util.Iterator;

public class PortMapIterator implements Iterator {

	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	// Keeps the owning container alive while this iterator is in use
	private Object owner;

	public PortMapIterator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PortMapIterator obj) {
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
				packagerEngine.delete_PortMapIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void addReference(Object reference) {
		owner = reference;
	}

	@Override
	public void remove() {
		delete();
	}

	public PortMap nextPortMap() {
		long cPtr = packagerEngine.PortMapIter_next(swigCPtr);
		return (cPtr == 0) ? null : new PortMap(cPtr, false);
	}

	@Override
	public boolean hasNext() {
		return packagerEngine.PortMapIter_hasNext(swigCPtr);
	}

	@Override
	public Object next() {
		return nextPortMap();
	}

}
