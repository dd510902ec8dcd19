/*
 * Adapts a native license-key iterator to java.util.Iterator, yielding LicenseKey wrappers that do
 * not own their memory.
 */
package ui.data.coregen;

import java.util.Iterator;

public class LicenseKeyIter implements Iterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	/**
	 * Holds the vector that created this iterator, which keeps that vector reachable so its
	 * finalizer cannot free the native storage while iteration goes on.
	 */
	private Object reference;

	public LicenseKeyIter(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(LicenseKeyIter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				packagerEngine.delete_LicenseKeyIter(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	protected void addReference(Object o) {
		this.reference = o;
	}

	/**
	 * Removes no element; it ends this wrapper's use of the native iterator by way of delete.
	 */
	public void remove() {
		this.delete();
	}

	public LicenseKey nextLicenseKey() {
		long cPtr = packagerEngine.LicenseKeyIter_next(this.swigCPtr);
		return cPtr == 0L?null:new LicenseKey(cPtr, false);
	}

	public boolean hasNext() {
		return packagerEngine.LicenseKeyIter_hasNext(this.swigCPtr);
	}

	public Object next() {
		return this.nextLicenseKey();
	}
}
