/*
 * Extends FileFacetEnumContainer with its own native handle, and its no-argument constructor
 * creates an owning instance. Since delete throws on an owning wrapper and no finalize is declared
 * here, delete on such an instance throws UnsupportedOperationException before super.delete runs.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output
 */
public class FileFacetContainer extends FileFacetEnumContainer {
	private transient long swigCPtr;

	public FileFacetContainer(long swigCPtr, boolean swigCMemOwn) {
		super(packagerEngine.FileFacetContainer_SWIGUpcast(swigCPtr), swigCMemOwn);
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FileFacetContainer obj) {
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

	public FileFacetContainer() {
		this(packagerEngine.new_FileFacetContainer(), true);
	}

}
