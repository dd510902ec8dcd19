/*
 * Thin handle over a native design component: getKey, findChild and setEnabled each pass the
 * stored pointer to coregeni. Each successful findChild builds a new borrowed wrapper, so repeated
 * finds give distinct Java objects over one node.
 */
package ui.data.coregen;

/**
 * Native component of an IP instance's design, with its child components. CoreGenModule
 * .getDesignComponent hands it out without ownership.
 */
public class IpDesignComponent {
    public IpDesignComponent(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpDesignComponent obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * There is no finalizer, so delete runs only when called. An owning instance throws, and only
     * a borrowed instance or a repeat call clears the pointer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
    }

    public String getKey() {
        return coregeni.IPDesignComponent_getKey(swigCPtr);
    }

    /**
     * The child whose key matches, or null when there is none.
     */
    public IpDesignComponent findChild(String key) {
        long cPtr = coregeni.IPDesignComponent_findChild(swigCPtr, key);
        return (cPtr == 0) ? null : new IpDesignComponent(cPtr, false);
    }

    public void setEnabled(boolean enabled) {
        coregeni.IPDesignComponent_setEnabled(swigCPtr, enabled);
    }

    /**
     * Set in the constructor and zeroed only by delete.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
}
