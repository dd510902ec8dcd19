/*
 * Wraps a native register parameter facet as a Facet subtype, keeping the derived pointer beside
 * the upcast one that Facet holds. It has no finalizer, so delete runs only when called.
 */
package ui.data.coregen;

public class RegisterFacet2 extends Facet {
    private transient long swigCPtr;

    public RegisterFacet2(long cPtr, boolean cMemoryOwn) {
        // Facet receives the upcast address, while this class stores the original one.
        super(packagerEngine.RegisterParameterFacet_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(RegisterFacet2 obj) {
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
            swigCPtr = 0;
        }
        // Runs whenever no throw happened, so Facet releases the upcast pointer too.
        super.delete();
    }
}
