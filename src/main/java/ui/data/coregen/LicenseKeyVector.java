/*
 * Wraps a native vector of license keys with add, size and clear. It works in for-each loops
 * through a raw Iterable whose iterator is a LicenseKeyIter.
 */
package ui.data.coregen;

import java.util.Iterator;

public class LicenseKeyVector implements Iterable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public LicenseKeyVector(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(LicenseKeyVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				packagerEngine.delete_LicenseKeyVector(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	@SuppressWarnings("unchecked")
	public Iterator iterator() {
		return this.createLicenseKeyIter();
	}

	public LicenseKeyVector() {
		this(packagerEngine.new_LicenseKeyVector(), true);
	}

	/**
	 * Only the key's native pointer is pushed, so a null key is passed as 0.
	 */
	public void add(LicenseKey x) {
		packagerEngine.LicenseKeyVector_push_back(this.swigCPtr, LicenseKey.getCPtr(x));
	}

	public int size() {
		return packagerEngine.LicenseKeyVector_size(this.swigCPtr);
	}

	public void clear() {
		packagerEngine.LicenseKeyVector_clear(this.swigCPtr);
	}

	public LicenseKeyIter createLicenseKeyIter() {
		long cPtr = packagerEngine.LicenseKeyVector_createIter(this.swigCPtr);
		LicenseKeyIter result = null;
		// A 0 pointer yields null; otherwise the non-owning iterator gets a reference to this
		// vector, so the vector is not finalized while the iterator is alive.
		if(cPtr != 0L) {
			result = new LicenseKeyIter(cPtr, false);
			result.addReference(this);
		}

		return result;
	}
}
