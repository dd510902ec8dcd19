/*
 * Adapts a native iterator over BusInterface objects to java.util.Iterator; hasNext and next each
 * call packagerEngine with the stored pointer, and delete frees it once when owned.
 */
package ui.data.coregen;

import java.util.Iterator;

public class BusInterfaceIterator implements Iterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public BusInterfaceIterator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusInterfaceIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public  synchronized  void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_BusInterfaceIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Stores the object in owner, which nothing reads; the reference only keeps that object
	 * reachable while this iterator lives.
	 */
	protected void addReference(Object referenceTo) {
		owner = referenceTo;
	}

	@Override
	public  void remove() {
		// Frees the native iterator itself rather than removing the current element.
		delete();
	}

	public  BusInterface nextInterface() {
		long cPtr = packagerEngine.BusInterfaceIter_next(swigCPtr);
		return (cPtr == 0) ? null : new BusInterface(cPtr, false);
	}

	@Override
	public  boolean hasNext() {
		return packagerEngine.BusInterfaceIter_hasNext(swigCPtr);
	}

	@Override
	public  Object next() {
		return nextInterface();
	}

  private Object owner;
}
