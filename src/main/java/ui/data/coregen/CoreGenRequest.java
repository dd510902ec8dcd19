/*
 * Wraps a native design context value that can be created empty, from a CoreKind or as a copy of
 * another, and compared with another. Constructors that create the native object own it, and
 * delete or finalize frees it once. A wrapper given an existing pointer owns it only when
 * cMemoryOwn says so.
 */
package ui.data.coregen;

public class CoreGenRequest {
    public CoreGenRequest(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CoreGenRequest obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                coregeni.delete_IPDesignContext(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Maps a Tcl name to a CoreKind. fromSwigValue throws IllegalArgumentException when the
     * returned number matches no constant.
     */
    public static CoreKind getContextByTclName(String name) {
        return CoreKind.fromSwigValue(coregeni.IPDesignContext_getContextFromTclName(name));
    }

    public CoreGenRequest() {
        this(coregeni.new_IPDesignContext__SWIG_0(), true);
    }

    public CoreGenRequest(CoreKind kind) {
        this(coregeni.new_IPDesignContext__SWIG_1(kind.getSwigValue()), true);
    }

    public CoreGenRequest(CoreGenRequest other) {
        this(coregeni.new_IPDesignContext__SWIG_2(getCPtr(other)), true);
    }

    public CoreGenRequest assign(CoreGenRequest other) {
        // The returned wrapper is built without ownership, so it never frees the object that
        // assign returns.
        CoreGenRequest ret = new CoreGenRequest(coregeni.IPDesignContext_assign(swigCPtr, getCPtr(other)), false);
        return ret;
    }

    public boolean equal(CoreGenRequest other) {
        return coregeni.IPDesignContext_equal(swigCPtr, getCPtr(other));
    }

    public boolean notEqual(CoreGenRequest other) {
        return coregeni.IPDesignContext_notEqual(swigCPtr, getCPtr(other));
    }

    public boolean isKnown() {
        return coregeni.IPDesignContext_isKnown(swigCPtr);
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
}
