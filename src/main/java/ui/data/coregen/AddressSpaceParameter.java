/*
 * Wraps a native address-space parameter behind a long handle, passing the upcast handle on to
 * Parameter. The no-argument, name and copy constructors own the native object they create, while
 * assign and getParent return non-owning wrappers. delete, run directly or by finalize, releases
 * an owned object once through delete_AddressSpaceParameter, zeroes the handle and then calls
 * Parameter.delete.
 */
package ui.data.coregen;

public class AddressSpaceParameter extends Parameter {
    private transient long swigCPtr;

    public AddressSpaceParameter(long cPtr, boolean cMemoryOwn) {
        super(packagerEngine.AddressSpaceParameter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressSpaceParameter obj) {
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
                swigCMemOwn = false;
                packagerEngine.delete_AddressSpaceParameter(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public AddressSpaceParameter() {
        this(packagerEngine.new_AddressSpaceParameter__SWIG_0(), true);
    }

    public AddressSpaceParameter(String aName) {
        this(packagerEngine.new_AddressSpaceParameter__SWIG_1(aName), true);
    }

    public AddressSpaceParameter(AddressSpaceParameter inAddressSpaceParameter) {
        // The source is read through getCPtr, so a null argument passes handle 0.
        this(packagerEngine.new_AddressSpaceParameter__SWIG_2(AddressSpaceParameter.getCPtr(inAddressSpaceParameter)), true);
    }

    public AddressSpaceParameter assign(AddressSpaceParameter inAddressSpaceParameter) {
        return new AddressSpaceParameter(packagerEngine.AddressSpaceParameter_assign(swigCPtr, AddressSpaceParameter.getCPtr(inAddressSpaceParameter)), false);
    }

    @Override
    public int getPackagerObjectType() {
        return packagerEngine.AddressSpaceParameter_getPackagerObjectType(swigCPtr);
    }

    public AddressSpace getParent() {
        long cPtr = packagerEngine.AddressSpaceParameter_getParentObj(swigCPtr);
        // Null when the native side reports no parent; otherwise a non-owning wrapper.
        return (cPtr == 0) ? null : new AddressSpace(cPtr, false);
    }

    @Override
    public void setName(String newName) {
        packagerEngine.AddressSpaceParameter_setName(swigCPtr, newName);
    }
}
