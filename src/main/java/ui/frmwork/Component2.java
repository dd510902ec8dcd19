package ui.frmwork;

/**
 * The Class Component2.
 */
public class Component2
{
    
/** The swig c ptr. */
    private transient long swigCPtr;
    
/** The swig c mem own. */
    protected transient boolean swigCMemOwn;

    
    /**
     * Instantiates a new component2.
     *
     * @param cPtr the c ptr
     * @param cMemoryOwn the c memory own
     */
    public Component2(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    
    /**
     * Gets the c ptr.
     *
     * @param obj the obj
     * @return the c ptr
     */
    public static long getCPtr(Component2 obj) {
        // A null wrapper maps to a 0 pointer for native calls.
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
        // Ownership is cleared and the pointer zeroed, so repeated delete calls, including the one
        // from finalize, free the native object at most once.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                xguifrmwrki.delete_HXComponent(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    
    /**
     * Instantiates a new component2.
     *
     * @param component the component
     */
    public Component2(String component) {
        // Wrappers built from a name or a copy own the new native object and free it on delete.
        this(xguifrmwrki.new_HXComponent__SWIG_0(component), true);
    }

    
    /**
     * Instantiates a new component2.
     *
     * @param copyFrom the copy from
     */
    public Component2(Component2 copyFrom) {
        this(xguifrmwrki.new_HXComponent__SWIG_1(getCPtr(copyFrom)), true);
    }

    
    /**
     * Gets the vLNV.
     *
     * @return the vLNV
     */
    public VendorLibraryNameVersion getVLNV() {
        // The returned VLNV owns its native copy.
        return new VendorLibraryNameVersion(xguifrmwrki.HXComponent_getVLNV(swigCPtr), true);
    }

    
    /**
     * Gets the display name.
     *
     * @return the display name
     */
    public String getDisplayName() {
        return xguifrmwrki.HXComponent_getDisplayName(swigCPtr);
    }

    
    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return xguifrmwrki.HXComponent_getDescription(swigCPtr);
    }

    
    /**
     * Gets the image file.
     *
     * @return the image file
     */
    public String getImageFile() {
        return xguifrmwrki.HXComponent_getImageFile(swigCPtr);
    }

    
    /**
     * Gets the root dir.
     *
     * @return the root dir
     */
    public String getRootDir() {
        return xguifrmwrki.HXComponent_getRootDir(swigCPtr);
    }

    
    /**
     * Gets the tcl file.
     *
     * @return the tcl file
     */
    public String getTclFile() {
        return xguifrmwrki.HXComponent_getTclFile(swigCPtr);
    }

    
    /**
     * Dump.
     *
     * @param str the str
     */
    public void dump(NativeSnapshot str) {
        xguifrmwrki.HXComponent_dump(swigCPtr, NativeSnapshot.getCPtr(str));
    }

    
    /**
     * Adds the parameter.
     *
     * @param path the path
     */
    public void addParameter(NativeBuffer path) {
        xguifrmwrki.HXComponent_addParameter(swigCPtr, NativeBuffer.getCPtr(path));
    }

    
    /**
     * Gets the parameters map.
     *
     * @return the parameters map
     */
    public NativeCursor getParametersMap() {
        // The returned map is not owned; it stays valid only while this component lives.
        return new NativeCursor(xguifrmwrki.HXComponent_getParametersMap(swigCPtr), false);
    }

    
    /**
     * Delete configuration.
     */
    public void deleteConfiguration() {
        xguifrmwrki.HXComponent_deleteConfiguration(swigCPtr);
    }

    
    /**
     * Gets the param values in string.
     *
     * @param paramVal the param val
     */
    public void getParamValuesInString(NativeMarker paramVal) {
        xguifrmwrki.HXComponent_getParamValuesInString(swigCPtr, NativeMarker.getCPtr(paramVal));
    }

}
