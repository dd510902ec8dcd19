/*
 * Wraps a native bus parameter facet as a Facet; it defines no finalize of its own.
 */
package ui.data.coregen;

public class BusParameterFacet extends Facet {
	private transient long swigCPtr;

	public BusParameterFacet(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.BusParameterFacet_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusParameterFacet obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// For an owning wrapper, delete clears the flag and then throws, leaving swigCPtr
				// set and skipping super.delete; only non-owning wrappers reach the zeroing and
				// the chain.
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
		super.delete();
	}

}
