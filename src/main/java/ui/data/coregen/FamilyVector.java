/*
 * Holds a native list of families behind a packagerEngine handle; add, size and clear act on it
 * directly, and iteration goes through createIter. The no-argument constructor allocates a native
 * list that this wrapper owns and frees on delete or finalize.
 */
package ui.data.coregen;

import java.util.Iterator;

@SuppressWarnings ({ "rawtypes", "unchecked" })
/**
 * packagerEngine SWIG output
 */
public class FamilyVector implements Iterable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public FamilyVector(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FamilyVector obj) {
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
				packagerEngine.delete_FamilyVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

@Override
public Iterator iterator()
{
	// Returns null when createIter does, so a for-each loop over this vector would then throw
	// NullPointerException.
	return createIter();
}

	public FamilyVector() {
		this(packagerEngine.new_FamilyVector(), true);
	}

	public void add(Family family) {
		packagerEngine.FamilyVector_push_back(swigCPtr, Family.getCPtr(family));
	}

	public int size() {
		return packagerEngine.FamilyVector_size(swigCPtr);
	}

	public void clear() {
		packagerEngine.FamilyVector_clear(swigCPtr);
	}

	public FamilyIter createIter() {
		long cPtr = packagerEngine.FamilyVector_createIter(swigCPtr);
		FamilyIter ret = null;
		if (cPtr != 0) {
			// The iterator is non-owning and tied back to this vector with addReference, so this
			// vector stays reachable while iteration runs.
			ret = new FamilyIter(cPtr, false);
			ret.addReference(this);
		}
		return ret;
	}

}
