/*
 * Gives static access to a native table of file facets: size reports its length, get fetches an
 * entry by index and find looks one up by a string, with isType passed through unchanged. Results
 * are non-owning FileFacet wrappers, or null when native code returns zero. An instance only
 * carries a handle, and an owning one, which the no-argument constructor makes, throws from
 * delete.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output
 */
public class FileFacetEnumContainer {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public FileFacetEnumContainer(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FileFacetEnumContainer obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public FileFacetEnumContainer() {
		this(packagerEngine.new_FileFacetEnumContainer(), true);
	}

	public static FileFacet get(long i) {
		long cPtr = packagerEngine.FileFacetEnumContainer_get(i);
		// A zero pointer from native code becomes null, with no Java-side range check on i.
		return (cPtr == 0) ? null : new FileFacet(cPtr, false);
	}

	public static FileFacet find(String aval, boolean isType) {
		long cPtr = packagerEngine.FileFacetEnumContainer_find(aval, isType);
		return (cPtr == 0) ? null : new FileFacet(cPtr, false);
	}

	public static long size() {
		// Returned as a long so that it matches the long index that get takes.
		return packagerEngine.FileFacetEnumContainer_size();
	}

}
