/*
 * Owning handle over a native lock record. It exposes no queries, only the lifecycle that frees
 * the record.
 */
package ui.data.coregen;

/**
 * Native record of why an IP instance is locked. CoreGenModule.getLockDetails hands it out with
 * ownership, so delete (or the finalizer) frees it once.
 */
public class LockDetails {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public LockDetails(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(LockDetails obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the native delete, so the finalizer after an explicit
                // delete does nothing.
                swigCMemOwn = false;
                coregeni.delete_IPInstLockDetails(swigCPtr);
            }
            // Cleared for borrowed records too, so getCPtr then returns 0.
            swigCPtr = 0;
        }
    }
}
