/*
 * Groups static calls into packagerMisc for IP services, each passing the handles of its
 * arguments, with getCPtr turning null into 0. Results come back in three forms: as plain values,
 * in a BusInterfaceVector the caller supplies, or as HACGCGuiData wrappers that do not own their
 * objects and are null for a zero handle. The class can also wrap an instance handle, but an
 * owning instance cannot be released through delete.
 */
package ui.data.coregen;

import ui.customizerjni.HACGCGuiData;
import ui.project.Project;

public class IPServicesUtils
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public IPServicesUtils(long cPtr, boolean b) {
        this.swigCMemOwn = b;
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPServicesUtils c) {
        return (c == null) ? 0 : c.swigCPtr;
    }
    
    /**
     * An owning wrapper makes this throw. Since the flag is cleared first, a second call just
     * zeroes the handle.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            this.swigCPtr = 0;
        }
    }
    
    public static String getIPCreateLocation(Project proj) {
        return packagerMisc.IPServicesUtils_getIPCreateLocation(Project.getCPtr(proj));
    }
    
    public static boolean createdFromOldRelease(IPComponentDefinition ipComp) {
        return packagerMisc.IPServicesUtils_createdFromOldRelease(IPComponentDefinition
                .getCPtr(ipComp));
    }
    
    public static boolean getAndSetMonitorEnabled(Project proj, boolean enable) {
        return packagerMisc.IPServicesUtils_getAndSetMonitorEnabled(Project.getCPtr(proj), enable);
    }
    
    public static String convertBinaryToHex(String s) {
        return packagerMisc.IPServicesUtils_convertBinaryToHex(s);
    }
    
    /**
     * Fills v, supplied by the caller, for clockyComp; getResetInterfaces fills its vector the
     * same way.
     */
    public static void getClockInterfaces(IPComponentDefinition clockyComp, BusInterfaceVector v) {
        packagerMisc.IPServicesUtils_getClockInterfaces(IPComponentDefinition.getCPtr(clockyComp),
                BusInterfaceVector.getCPtr(v));
    }
    
    public static void getResetInterfaces(IPComponentDefinition comp, BusInterfaceVector v) {
        packagerMisc.IPServicesUtils_getResetInterfaces(IPComponentDefinition.getCPtr(comp),
                BusInterfaceVector.getCPtr(v));
    }
    
    public static boolean hasParentCoreContainer(String name, String parentName) {
        return packagerMisc.IPServicesUtils_hasParentCoreContainer(name, parentName);
    }
    
    public static boolean hasDependentParameters(UserParameter param) {
        return packagerMisc.IPServicesUtils_hasDependentParameters(UserParameter.getCPtr(param));
    }
    
    /**
     * getGuiData and initGuiData both return a wrapper that does not own the data, or null for a
     * zero handle. initGuiData also passes successMessage through.
     */
    public static HACGCGuiData getGuiData(IPComponentDefinition comp) {
        final long cptr = packagerMisc.IPServicesUtils_getGuiData(IPComponentDefinition
                .getCPtr(comp));
        return (cptr == 0) ? null : new HACGCGuiData(cptr, false);
    }
    
    public static HACGCGuiData initGuiData(IPComponentDefinition comp, boolean successMessage) {
        final long cptr = packagerMisc.IPServicesUtils_initGuiData(IPComponentDefinition
                .getCPtr(comp), successMessage);
        return (cptr == 0) ? null : new HACGCGuiData(cptr, false);
    }
}
