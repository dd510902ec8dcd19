/*
 * Wraps a native parameter definition facet on top of Facet. It adds only its own derived pointer
 * and a delete that throws for owning wrappers, because the native type has no public destructor.
 */
package ui.data.coregen;

public class ParameterDefinitionFacet extends Facet {
    public ParameterDefinitionFacet(long cPtr, boolean cMemoryOwn) {
        // Facet receives the upcast pointer, while swigCPtr keeps the derived one.
        super(packagerEngine.ParameterDefinitionFacet_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(ParameterDefinitionFacet obj) {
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

    private transient long swigCPtr;
}
