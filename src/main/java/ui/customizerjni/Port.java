/*
 * Java handle for a native port, exposing only getters and a dump; each call forwards to native
 * code with the stored pointer. Construction, ownership and cleanup follow the same pattern as
 * Parameter. delete frees the native port only when owned, then always calls the base delete.
 */
package ui.customizerjni;

public class Port extends CustomizerBase {
    private transient long swigCPtr;

    public Port(long cPtr, boolean owned) {
        super(HACGCJModelJNI.HACGCPort_SWIGUpcast(cPtr), owned);
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Port obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The flag is cleared before the native delete and the pointer is zeroed afterwards, so
     * repeated calls from code or finalize free nothing more.
     */
    @Override
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                HACGCJModelJNI.delete_HACGCPort(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    @Override
    public String getName() {
        return HACGCJModelJNI.HACGCPort_getName(this.swigCPtr, this);
    }

    public String getDirection() {
        return HACGCJModelJNI.HACGCPort_getDirection(this.swigCPtr, this);
    }

    public String getDriverValueFormat() {
        return HACGCJModelJNI.HACGCPort_getDriverValueFormat(this.swigCPtr, this);
    }

    public boolean getIsStaticObject() {
        return HACGCJModelJNI.HACGCPort_getIsStaticObject(this.swigCPtr, this);
    }

    public boolean isVector() {
        return HACGCJModelJNI.HACGCPort_isVector(this.swigCPtr, this);
    }

    /**
     * Both bounds come straight from native code, and no ordering between left and right is
     * checked here.
     */
    public int getLeftVal() {
        return HACGCJModelJNI.HACGCPort_getLeftVal(this.swigCPtr, this);
    }

    public int getRightVal() {
        return HACGCJModelJNI.HACGCPort_getRightVal(this.swigCPtr, this);
    }

    public boolean isEnabled() {
        return HACGCJModelJNI.HACGCPort_isEnabled(this.swigCPtr, this);
    }

    @Override
    public ObjectType getObjectType() {
        return ObjectType.fromSwigValue(HACGCJModelJNI.HACGCPort_getObjectType(this.swigCPtr, this));
    }

    /**
     * Static: looks up a driver value by port id without needing a Port instance.
     */
    public static String getDriverValue(String driverPortId) {
        return HACGCJModelJNI.HACGCPort_getDriverValue(driverPortId);
    }

    public void dumpTo(NativeHandleEight os) {
        HACGCJModelJNI.HACGCPort_dump(this.swigCPtr, this, NativeHandleEight.getCPtr(os));
    }
}
