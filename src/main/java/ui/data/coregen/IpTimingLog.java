/*
 * Handle over a native timing log whose only operation appends a duration through coregeni.
 */
package ui.data.coregen;

/**
 * Native log of an IP instance's step durations. CoreGenModule.getTimingLog hands it out without
 * ownership.
 */
public class IpTimingLog {
    public IpTimingLog(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IpTimingLog obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * There is no destructor on the Java side: an owning instance throws, and a borrowed one only
     * clears its pointer.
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

    /**
     * Records how long the named step took for the named module, in milliseconds.
     */
    public void logDuration(String step, String moduleName, long millis) {
        // The arguments go to native code unchanged; a negative millis value is not rejected here.
        coregeni.IPTimingLog_logDuration(swigCPtr, step, moduleName, millis);
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
}
