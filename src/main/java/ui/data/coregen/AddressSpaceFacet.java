/*
 * Wraps one address-space facet handle, giving Facet the upcast handle; on an instance built with
 * cMemoryOwn true, delete clears the flag and throws instead of releasing native memory.
 */
package ui.data.coregen;

public class AddressSpaceFacet extends Facet {
    private transient long swigCPtr;

    public AddressSpaceFacet(long cPtr, boolean cMemoryOwn) {
        super(packagerEngine.AddressSpaceFacet_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressSpaceFacet obj) {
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
