/*
 * Wraps a native IP instance for the UI, giving it selection, naming and ordering, and forwards
 * each query or action on the instance to coregeni. Most related objects come back as wrappers
 * that do not own their pointer, and for most of them a zero pointer becomes null. getLockDetails,
 * getProjectOptions and createIpData instead return wrappers built with ownership. The display
 * name is the file path, cached on the first getName call, and compareTo, formatName and
 * getDescription2 build on it. An owning wrapper of this type cannot be freed from Java, because
 * delete throws.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.Strings;

public class CoreGenModule extends NativeHandle implements Comparable, Selectable, TclAnyAccessor {
    /**
     * Holds the file path once it has been looked up. A value that Strings.isValid rejects makes
     * getName fetch the path again.
     */
    String cachedName = null;

    public CoreGenModule(long cPtr, boolean cMemoryOwn) {
        // NativeHandle receives the upcast pointer, while swigCPtr keeps the derived pointer for
        // the coregeni calls. Both come from the same cPtr.
        super(coregeni.IPInst_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(CoreGenModule obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /** The native customizer parameters of the module, which a model of its customizer reads. */
    public static long getCustomizerParams(CoreGenModule obj) {
        // Returns 0 for a null module without calling the native layer, matching getCPtr.
        return (obj == null) ? 0 : coregeni.IPInst_getCustomizerParams(obj.swigCPtr);
    }

    /** The native model context of the module, in which a model of its customizer runs. */
    public static long getModelContext(CoreGenModule obj) {
        return (obj == null) ? 0 : coregeni.IPInst_getModelContext(obj.swigCPtr);
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                // The native type has no public destructor, so an owning wrapper cannot free it.
                // The flag is cleared before the throw, so only the first delete throws; that call
                // leaves swigCPtr set and skips super.delete. A second call zeroes the pointer and
                // reaches the superclass.
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    @Override
    public String formatName(Object ob) {
        return getName();
    }

    public ObjectType getDataKind() {
        return ObjectType.CORE_INST;
    }

    // The file path serves as the display name and is cached after the first lookup.
    @Override
    public String getName() {
        // Example: on the first call cachedName is null, so the file path is fetched and kept.
        // Later calls return the kept string without a native call.
        if(!Strings.isValid(cachedName)) {
            cachedName = getFilePath();
        }
        return cachedName;

    }

    @Override
    public String getTypeName() {
        return "Core Instance";
    }

    @Override
    public String getDescription2(boolean source) {
        return getName();
    }

    @Override
    public int compareTo(Object o) {
        // Two modules are ordered by their names, which are file paths. Any other object is
        // compared by its toString text.
        if (o instanceof CoreGenModule) {
            return getName().compareTo(((CoreGenModule) o).getName());
        }
        return toString().compareTo(o.toString());
    }

    @Override
    public TclAny getSelf() {
        // Each call creates a new TclAny, and the native call fills it through its pointer, so
        // callers get a separate object every time.
        TclAny ret = new TclAny();
        ipmgri.getTclAnyForIPInst(swigCPtr, ret.getCPtr());
        return ret;
    }

    /** True when the module's customizer hides parameters that are plain constants. */
    public boolean hidesConstants() {
        return coregeni.IPInst_hidesConstants(swigCPtr);
    }

    public boolean canElaborateBoundary() {
        return coregeni.IPInst_elaborateIPBoundary(swigCPtr);
    }

    public ui.data.design.SourceFile getParentSrcFile() {
        long cPtr = coregeni.IPInst_getParentSrcFile(swigCPtr);
        return (cPtr == 0) ? null : new ui.data.design.SourceFile(cPtr, false);
    }

    public ui.jmodel.ModelState getXPGTop() {
        long cPtr = coregeni.IPInst_getXPGTop(swigCPtr);
        return (cPtr == 0) ? null : new ui.jmodel.ModelState(cPtr, false);
    }

    public ui.customizerjni.Customizer2 getCustomizer() {
        long cPtr = coregeni.IPInst_getCustomizer(swigCPtr);
        return (cPtr == 0) ? null : new ui.customizerjni.Customizer2(cPtr, false);
    }

    public ui.customizerjni.SimpleCustomizer getSimpleCustomizer() {
        long cPtr = coregeni.IPInst_getSimpleCustomizer(swigCPtr);
        return (cPtr == 0) ? null : new ui.customizerjni.SimpleCustomizer(cPtr, false);
    }

    public ui.customizerjni.CustomizerBase2 getCustomizerInterface() {
        long cPtr = coregeni.IPInst_getCustomizerInterface(swigCPtr);
        return (cPtr == 0) ? null : new ui.customizerjni.CustomizerBase2(cPtr, false);
    }

    public boolean hasConfigParams(ui.data.common.collections.StringVector props) {
        // props is passed to the native call by pointer, so it must be a live vector. The boolean
        // result comes straight from that call.
        return coregeni.IPInst_getConfigParams(swigCPtr, ui.data.common.collections.StringVector.getCPtr(props));
    }

    public boolean copyIPFiles(String fromDir) {
        return coregeni.IPInst_copyIPFiles(swigCPtr, fromDir);
    }

    public String getIPSrcDir(boolean refCore) {
        return coregeni.IPInst_getIPSrcDir(swigCPtr, refCore);
    }

    public String getIPOutDir(boolean refCore) {
        return coregeni.IPInst_getIPOutDir(swigCPtr, refCore);
    }

    /**
     * The IP location: the directory that holds this IP's own directory, as chosen when the IP was
     * customized.
     */
    public String getLocation(boolean refCore) {
        return coregeni.IPInst_getLocation(swigCPtr, refCore);
    }

    public String getIPMessagingName() {
        return coregeni.IPInst_getIPMessagingName(swigCPtr);
    }

    public String getIPLogo() {
        return coregeni.IPInst_getIPLogo(swigCPtr);
    }

    public String getIPName() {
        return coregeni.IPInst_getIPName(swigCPtr);
    }

    public String getFilePath() {
        return coregeni.IPInst_getFilePath(swigCPtr);
    }

    public String getModuleName() {
        return coregeni.IPInst_getModuleName(swigCPtr);
    }

    public IpData getIPData() {
        long cPtr = coregeni.IPInst_getIPData(swigCPtr);
        return (cPtr == 0) ? null : new IpData(cPtr, false);
    }

    public boolean canRunCustomizer(ProjectOptions opts) {
        return coregeni.IPInst_canRunCustomizer(swigCPtr, ProjectOptions.getCPtr(opts));
    }

    public VersionedIdentifier getVersionedIdentifier() {
        VersionedIdentifier ret = new VersionedIdentifier(coregeni.IPInst_getVersionedIdentifier(swigCPtr), false);
        return ret;
    }

    public boolean isLocked() {
        return coregeni.IPInst_isLocked(swigCPtr);
    }

    /** Whether the engine holds this IP instance read-only (its customization cannot change). */
    public boolean isReadOnly() {
        return coregeni.IPInst_isReadOnly(swigCPtr);
    }

    public boolean supportsLockedByUser() {
        return coregeni.IPInst_supportsLockedByUser(swigCPtr);
    }

    public boolean getLockedByUser() {
        return coregeni.IPInst_getLockedByUser(swigCPtr);
    }

    public void setLockedByUser(boolean value) {
        coregeni.IPInst_setLockedByUser(swigCPtr, value);
    }

    public String getLockedReason() {
        return coregeni.IPInst_getLockedReason(swigCPtr);
    }

    public LockDetails getLockDetails() {
        // Unlike most getters here, the details wrapper is built with ownership true, so it is
        // responsible for the native object it holds.
        return new LockDetails(coregeni.IPInst_getLockDetails(swigCPtr), true);
    }

    public IpLock getLock() {
        // The IpLock is built without ownership, so deleting it never frees the native lock.
        return new IpLock(coregeni.IPInst_getLock(swigCPtr), false);
    }

    /**
     * Brings the instance up to date with its customizer's current parameter values.
     */
    public void update() {
        coregeni.IPInst_update(swigCPtr);
    }

    public boolean isScoped() {
        return coregeni.IPInst_isScoped(swigCPtr);
    }

    public String getParentBdName() {
        return coregeni.IPInst_getParentBdName(swigCPtr);
    }

    public boolean isBlockDiagramScoped() {
        return coregeni.IPInst_isBlockDiagramScoped(swigCPtr);
    }

    public boolean isBlockDiagramContext() {
        return coregeni.IPInst_isBlockDiagramContext(swigCPtr);
    }

    public boolean isKeep() {
        return coregeni.IPInst_isKeep(swigCPtr);
    }

    public boolean isModuleRef() {
        return coregeni.IPInst_isModuleRef(swigCPtr);
    }

    public boolean isSubCoreScoped() {
        return coregeni.IPInst_isSubCoreScoped(swigCPtr);
    }

    public ProjectOptions getProjectOptions() {
        // Built with ownership true, like getLockDetails. setProjectOptions takes such an object
        // back by pointer, and a null opts becomes 0 through getCPtr.
        return new ProjectOptions(coregeni.IPInst_getProjectOptions(swigCPtr), true);
    }

    public boolean setProjectOptions(ProjectOptions opts) {
        return coregeni.IPInst_setProjectOptions(swigCPtr, ProjectOptions.getCPtr(opts));
    }

    public boolean resetCustomizationData(ui.data.common.collections.StringVector commands, TaskStatus status) {
        return coregeni.IPInst_resetCustomizationData(swigCPtr, ui.data.common.collections.StringVector.getCPtr(commands), TaskStatus.getCPtr(status));
    }

    public boolean reinitialize(ui.data.common.collections.StringVector errors, TaskStatus status) {
        return coregeni.IPInst_reinitialize(swigCPtr, ui.data.common.collections.StringVector.getCPtr(errors), TaskStatus.getCPtr(status));
    }

    public ui.data.design.SourceFile getSrcFile() {
        long cPtr = coregeni.IPInst_getSrcFile(swigCPtr);
        return (cPtr == 0) ? null : new ui.data.design.SourceFile(cPtr, false);
    }

    public IpTimingLog getTimingLog() {
        // Not owned; the log stays with the instance.
        return new IpTimingLog(coregeni.IPInst_getTimingLog(swigCPtr), false);
    }

    public IpDesignComponent getDesignComponent() {
        long cPtr = coregeni.IPInst_getDesignComponent(swigCPtr);
        return (cPtr == 0) ? null : new IpDesignComponent(cPtr, false);
    }

    /**
     * Adds this instance's source file to the IP manager's flow view.
     */
    public void addToFlowView(IpFlowView flowView) {
        coregeni.IPInst_addToFlowView(swigCPtr, IpFlowView.getCPtr(flowView));
    }

    /** The source file whose out-of-context run builds this IP, or null when it has no run */
    public ui.data.design.SourceFile getRun() {
        long cPtr = coregeni.IPInst_getRunSrcFile(swigCPtr);
        return (cPtr == 0) ? null : new ui.data.design.SourceFile(cPtr, false);
    }

    public ui.data.design.DesignGroup getFileSet() {
        long cPtr = coregeni.IPInst_getFileSet(swigCPtr);
        return (cPtr == 0) ? null : new ui.data.design.DesignGroup(cPtr, false);
    }

    public boolean usesScopedBd() {
        return coregeni.IPInst_usesScopedBd(swigCPtr);
    }

    public boolean hasExampleTarget() {
        return coregeni.IPInst_hasExampleTarget(swigCPtr);
    }

    public Mig7SeriesDataMgr getMigIPDataMgr() {
        long cPtr = coregeni.IPInst_getMigIPDataMgr(swigCPtr);
        return (cPtr == 0) ? null : new Mig7SeriesDataMgr(cPtr, false);
    }

    public boolean isBusParameter(String name) {
        return coregeni.IPInst_isBusParameter(swigCPtr, name);
    }

    public boolean isFixedParam(String name) {
        return coregeni.IPInst_isFixedParam(swigCPtr, name);
    }

    public void getPortParams(ui.data.common.collections.StringVector names) {
        // Fills the given vector through its pointer instead of returning a new one.
        // getHIPParameterizableInterfaces and getHIPParameterizableSubcores below work the same
        // way.
        coregeni.IPInst_getPortParams(swigCPtr, ui.data.common.collections.StringVector.getCPtr(names));
    }

    public boolean isGenerated() {
        return coregeni.IPInst_isGenerated(swigCPtr);
    }

    /** True if an example design can be opened for this IP instance. */
    public boolean canOpenExample() {
        return coregeni.IPInst_canOpenExample(swigCPtr);
    }

    public boolean isProjectIp() {
        return coregeni.IPInst_isProjectIp(swigCPtr);
    }

    public String getIpId() {
        return coregeni.IPInst_getIpId(swigCPtr);
    }

    /** True if this IP instance has the given IP id. */
    public boolean matchesIdentifier(String ipId) {
        // Uses equals on the instance's id. When getIpId returns a string, a null argument gives
        // false.
        return getIpId().equals(ipId);
    }

    /** New IP data built by the engine from this IP instance. */
    public IpData createIpData(boolean flag) {
        long cPtr = coregeni.IPInst_createIpData(swigCPtr, flag);
        // This wrapper owns its result, unlike getIPData, so the caller becomes responsible for
        // the new native data. A zero pointer gives null.
        return (cPtr == 0) ? null : new IpData(cPtr, true);
    }

    public void setIpData(IpData data) {
        coregeni.IPInst_setIpData(swigCPtr, IpData.getCPtr(data));
    }

    public void getHIPParameterizableInterfaces(BusInterfaceVector buses) {
        coregeni.IPInst_getHIPParameterizableInterfaces(swigCPtr, BusInterfaceVector.getCPtr(buses));
    }

    public void getHIPParameterizableSubcores(IPInstVector insts) {
        coregeni.IPInst_getHIPParameterizableSubcores(swigCPtr, IPInstVector.getCPtr(insts));
    }

    public String dump(boolean gates) {
        return coregeni.IPInst_dump(swigCPtr, gates);
    }

    @Override
    public ResourceItem getKind() {
        // Always CORE_INST, by way of getDataKind.
        return getDataKind();
    }

    /**
     * Derived-type native pointer used by every coregeni call. delete sets it to 0, except on the
     * throwing first call of an owning wrapper.
     */
    private transient long swigCPtr;
}
