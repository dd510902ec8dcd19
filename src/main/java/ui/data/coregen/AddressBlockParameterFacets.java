/*
 * Wraps a native address block parameter facet as a Facet subtype, keeping the derived pointer
 * beside the upcast one that Facet holds. It has no finalizer, so nothing is released unless
 * delete is called.
 */
package ui.data.coregen;

public class AddressBlockParameterFacets extends Facet {
    private transient long swigCPtr;

    public AddressBlockParameterFacets(long cPtr, boolean cMemoryOwn) {
        super(packagerEngine.AddressBlockParameterFacet_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressBlockParameterFacets obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                // An owning instance cannot be deleted from Java. delete() drops ownership and
                // throws, so a second call only clears the pointer.
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            // Reached for borrowed instances or after an earlier throw; Facet.delete then runs.
            swigCPtr = 0;
        }
        super.delete();
    }
}
