/*
 * Wraps a native register facet as a subtype of Facet, keeping its own pointer beside the upcast
 * one passed to the base.
 */
package ui.data.coregen;

public class RegisterFacet extends Facet {

	private transient long swigCPtr;

	public RegisterFacet(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.RegisterFacet_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(RegisterFacet obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// When this wrapper owns the object, the throw skips both the pointer reset and
			// super.delete.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}

}
