/*
 * Wraps a native address block parameter as a Parameter subtype. Its own native calls use the
 * derived pointer, while Parameter works with the upcast one. A parameter can be created empty, by
 * name, or as a native copy of another parameter, and getParentObj leads back to the owning
 * AddressBlock as a borrowed wrapper. delete frees this level and then always calls
 * Parameter.delete.
 */
package ui.data.coregen;

public class AddressBlockParameter extends Parameter {
    private transient long swigCPtr;

    public AddressBlockParameter(long cPtr, boolean cMemoryOwn) {
        // The base class gets the upcast pointer. This class keeps the derived one for its own
        // native calls.
        super(packagerEngine.AddressBlockParameter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressBlockParameter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is dropped before the free, so a repeated delete, or the finalizer
                // afterwards, cannot free the object twice.
                swigCMemOwn = false;
                packagerEngine.delete_AddressBlockParameter(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public AddressBlockParameter() {
        // Each constructor owns the new native object.
        this(packagerEngine.new_AddressBlockParameter__SWIG_0(), true);
    }

    public AddressBlockParameter(String aName) {
        this(packagerEngine.new_AddressBlockParameter__SWIG_1(aName), true);
    }

    public AddressBlockParameter(AddressBlockParameter inAddressBlockParameter) {
        // A null source becomes pointer 0 through getCPtr and is passed on unchanged.
        this(packagerEngine.new_AddressBlockParameter__SWIG_2(AddressBlockParameter.getCPtr(inAddressBlockParameter)), true);
    }

    public AddressBlockParameter assign(AddressBlockParameter inAddressBlockParameter) {
        // The returned wrapper does not own its memory, so deleting it frees nothing.
        return new AddressBlockParameter(packagerEngine.AddressBlockParameter_assign(swigCPtr, AddressBlockParameter.getCPtr(inAddressBlockParameter)), false);
    }

    @Override
    public int getPackagerObjectType() {
        return packagerEngine.AddressBlockParameter_getPackagerObjectType(swigCPtr);
    }

    public AddressBlock getParentObj() {
        long cPtr = packagerEngine.AddressBlockParameter_getParentObj(swigCPtr);
        // Null when the native parent pointer is zero.
        return (cPtr == 0) ? null : new AddressBlock(cPtr, false);
    }

    @Override
    public void setName(String newName) {
        // Renames through the derived pointer, using the address block parameter's own native
        // setter.
        packagerEngine.AddressBlockParameter_setName(swigCPtr, newName);
    }
}
