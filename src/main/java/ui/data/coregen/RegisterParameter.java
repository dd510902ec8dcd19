/*
 * Java handle for a native register parameter, layered on Parameter. Constructors that create a
 * native object own it, while assign and the two parent getters wrap existing objects without
 * ownership. delete releases the derived address first and then always hands over to Parameter's
 * delete.
 */
package ui.data.coregen;

public class RegisterParameter extends Parameter {
    /**
     * The derived address used by every RegisterParameter_ call; it is 0 after delete.
     */
    private transient long swigCPtr;

    public RegisterParameter(long cPtr, boolean cMemoryOwn) {
        // The base class gets the upcast pointer. This class keeps the derived one for its own
        // native calls.
        super(packagerEngine.RegisterParameter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(RegisterParameter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            // swigCMemOwn is the field inherited from Parameter, so clearing it here also means
            // the base delete that follows sees the object as not owned.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                packagerEngine.delete_RegisterParameter(swigCPtr);
            }
            swigCPtr = 0;
        }
        // Runs even when this address was already 0, so the base wrapper's release steps always
        // run.
        super.delete();
    }

    public RegisterParameter() {
        // Each constructor owns the new native object.
        this(packagerEngine.new_RegisterParameter__SWIG_0(), true);
    }

    public RegisterParameter(String aName) {
        this(packagerEngine.new_RegisterParameter__SWIG_1(aName), true);
    }

    public RegisterParameter(RegisterParameter inRegisterParameter) {
        // A null argument passes 0 as the source address.
        this(packagerEngine.new_RegisterParameter__SWIG_2(RegisterParameter.getCPtr(inRegisterParameter)), true);
    }

    public RegisterParameter assign(RegisterParameter inRegisterParameter) {
        // The returned wrapper does not own its memory, so deleting it frees nothing.
        return new RegisterParameter(packagerEngine.RegisterParameter_assign(swigCPtr, RegisterParameter.getCPtr(inRegisterParameter)), false);
    }

    @Override
    public int getPackagerObjectType() {
        return packagerEngine.RegisterParameter_getPackagerObjectType(swigCPtr);
    }

    public Register getParentRegister() {
        long cPtr = packagerEngine.RegisterParameter_getParentObj(swigCPtr);
        // Null when the native parent pointer is zero.
        return (cPtr == 0) ? null : new Register(cPtr, false);
    }

    /**
     * The parent as a plain packager object, for callers that only need its handle.
     */
    public BaseObject getParentHandle() {
        // Same native call as getParentRegister; only the wrapper type differs, and both are
        // non-owning.
        long cPtr = packagerEngine.RegisterParameter_getParentObj(swigCPtr);
        return (cPtr == 0) ? null : new BaseObject(cPtr, false);
    }

    @Override
    public void setName(String newName) {
        // Overridden so the rename goes through the derived address rather than the base one.
        packagerEngine.RegisterParameter_setName(swigCPtr, newName);
    }
}
