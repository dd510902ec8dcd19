/*
 * Wraps a native file group facet through a handle upcast to Facet; when this wrapper owns the
 * object, delete throws instead of freeing it, and when it does not, delete clears the handle and
 * chains to Facet.
 */
package ui.data.coregen;

public class FileGroupFacets extends Facet {
	private transient long swigCPtr;

	public FileGroupFacets(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.FileGroupFacet_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(FileGroupFacets obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}

}
