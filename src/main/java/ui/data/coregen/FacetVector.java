/*
 * Holds a native list of facets behind a packagerEngine handle; add, size and clear act on it
 * directly, and iteration goes through createIter. The no-argument constructor allocates a native
 * list that this wrapper owns and frees on delete or finalize.
 */
package ui.data.coregen;

import java.util.Iterator;

@SuppressWarnings ({ "rawtypes", "unchecked" })
/**
 * packagerEngine SWIG output
 */
public class FacetVector implements Iterable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public FacetVector(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FacetVector obj) {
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
				packagerEngine.delete_FacetVector(swigCPtr);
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

	public FacetVector() {
		this(packagerEngine.new_FacetVector(), true);
	}

	public void add(Facet facet) {
		packagerEngine.FacetVector_push_back(swigCPtr, Facet.getCPtr(facet));
	}

	public int size() {
		return packagerEngine.FacetVector_size(swigCPtr);
	}

	public void clear() {
		packagerEngine.FacetVector_clear(swigCPtr);
	}

	public FacetIter createIter() {
		long cPtr = packagerEngine.FacetVector_createIter(swigCPtr);
		FacetIter ret = null;
		if (cPtr != 0) {
			// The iterator is non-owning and tied back to this vector with addReference, so this
			// vector stays reachable while iteration runs.
			ret = new FacetIter(cPtr, false);
			ret.addReference(this);
		}
		return ret;
	}

}
