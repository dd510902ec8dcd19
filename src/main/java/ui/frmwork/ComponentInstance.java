package ui.frmwork;

/**
 * The Class ComponentInstance.
 */
public class ComponentInstance extends Component2 {
    
/** The swig c ptr. */
    private transient long swigCPtr;

    
    /**
     * Instantiates a new component instance.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public ComponentInstance(long cPtr, boolean cMemoryOwn) {
        // The base class needs the upcast pointer, which may differ from cPtr.
        super(xguifrmwrki.HXComponentInst_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    
    /**
     * Gets the c ptr.
     *
     * @param obj the obj
     * @return the c ptr
     */
    public static long getCPtr(ComponentInstance obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    
    /**
     * Finalize.
     */
    protected void finalize() {
        delete();
    }

    
    /**
     * Delete.
     */
    public synchronized void delete() {
        // The derived pointer is deleted here, which clears the shared ownership flag. The base
        // delete then only zeroes its own pointer and frees nothing a second time.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                xguifrmwrki.delete_HXComponentInst(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    
    /**
     * Instantiates a new component instance.
     *
     * @param copyFrom the copy from
     */
    public ComponentInstance(Component2 copyFrom) {
        this(xguifrmwrki.new_HXComponentInst(Component2.getCPtr(copyFrom)), true);
    }

    
    /**
     * Copy from.
     *
     * @param component the component
     */
    public void copyFrom(Component2 component) {
        xguifrmwrki.HXComponentInst_copyFrom(swigCPtr, Component2.getCPtr(component));
    }

    
    /**
     * Dump.
     *
     * @param os the os
     */
    public void dump(NativeSnapshot os) {
        xguifrmwrki.HXComponentInst_dump(swigCPtr, NativeSnapshot.getCPtr(os));
    }

}
