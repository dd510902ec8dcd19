/*
 * Wraps a native file facet as a Facet subtype, keeping its own pointer while Facet holds the
 * upcast one. delete zeros the pointer and passes on to Facet, but throws on an owning wrapper
 * because the native destructor is not public.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output
 */
public class FileFacet extends Facet {
	private transient long swigCPtr;

	public FileFacet(long swigCPtr, boolean swigCMemOwn) {
		super(packagerEngine.FileFacet_SWIGUpcast(swigCPtr), swigCMemOwn);
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(FileFacet obj) {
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
