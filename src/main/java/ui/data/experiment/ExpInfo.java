/*
 * Read-only view of the settings and output files of one native experiment run, with nearly every
 * method forwarding to one native call on m_cPtr. The flow-type predicates compare getFlowType
 * against constants read from native code when the class loads. Most file-name getters have a
 * matching has... method that tests the returned path with Strings.isValid. Design groups, the
 * device and the synth netlist spec come back as new wrapper objects around the returned pointers.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.stale.StaleReasons;
import ui.project.Project;
import ui.utils.Strings;

public class ExpInfo extends NativeObject {

    /**
     * These values come from native getters during class initialization. They are therefore not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static final int FLOW_TYPE_UNKNOWN = xperimenti.get_ExpTypes_FT_UNKNOWN();
    public static final int FLOW_TYPE_IMPL_ONE_PBLOCK = xperimenti.get_ExpTypes_FT_IMPL_ONE_PBLOCK();
    public static final int FLOW_TYPE_IMPL_ENTIRE_FP = xperimenti.get_ExpTypes_FT_IMPL_ENTIRE_FP();
    public static final int FLOW_TYPE_SYNTH_DESIGN = xperimenti.get_ExpTypes_FT_SYNTH_DESIGN();
    /**
     * It is read from the same native getter as FLOW_TYPE_IMPL_ENTIRE_FP rather than from a getter
     * of its own.
     */
    public static final int FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS = xperimenti.get_ExpTypes_FT_IMPL_ENTIRE_FP();

    public ExpInfo(long cPtr) {
        super(cPtr);
    }

    /**
     * The predicates below call this anew each time, so the flow type is never cached on the Java
     * side.
     */
    public int getFlowType() {
        return xperimenti.ExpInfo_getFlowType(m_cPtr);
    }

    public boolean isImplEntireFp() {
        return getFlowType() == FLOW_TYPE_IMPL_ENTIRE_FP;
    }

    public boolean isImplOnePblock() {
        return getFlowType() == FLOW_TYPE_IMPL_ONE_PBLOCK;
    }

    public boolean isSynthDesign() {
        return getFlowType() == FLOW_TYPE_SYNTH_DESIGN;
    }

    /**
     * Combining the two implementation checks costs two native flow-type calls per use.
     */
    public boolean isImpl() {
        return isImplEntireFp() || isImplOnePblock();
    }

    public boolean isBlockRun() {
        return xperimenti.ExpInfo_isBlockRun(m_cPtr);
    }

    public boolean isRMBlockRun() {
        return xperimenti.ExpInfo_isRMBlockRun(m_cPtr);
    }

    public boolean isAutoIncrementalCheckpoint() {
        return xperimenti.ExpInfo_isAutoIncrementalCheckpoint(m_cPtr);
    }

    public boolean isIncrementalMode() {
        return xperimenti.ExpInfo_isIncrementalMode(m_cPtr);
    }

    public String getIncrementalStatus() {
        return xperimenti.ExpInfo_getIncrementalStatus(m_cPtr);
    }

    public String getConstrsDesc() {
        return xperimenti.ExpInfo_getConstrsDesc(m_cPtr);
    }

    public String getBitFileName() {
        return xperimenti.ExpInfo_getBitFileName(m_cPtr);
    }

    /**
     * Strings.isValid decides whether the path counts as present. Each has...FileName method below
     * follows this pattern and fetches the path from native code again.
     */
    public boolean hasBitFileName() {
        return Strings.isValid(getBitFileName());
    }

    public String getPowerPbFileName() {
        return xperimenti.ExpInfo_getPowerPbFileName(m_cPtr);
    }

    public boolean hasPowerPbFileName() {
        return Strings.isValid(getPowerPbFileName());
    }

    public String getPowerRpxFileName() {
        return xperimenti.ExpInfo_getPowerRpxFileName(m_cPtr);
    }

    public boolean hasPowerRpxFileName() {
        return Strings.isValid(getPowerRpxFileName());
    }

    public String getPowerValidationRpxFileName() {
        return xperimenti.ExpInfo_getPowerValidationRpxFileName(m_cPtr);
    }

    public boolean hasPowerValidationRpxFileName() {
        return Strings.isValid(getPowerValidationRpxFileName());
    }

    public String getTimingPbFileName() {
        return xperimenti.ExpInfo_getTimingPbFileName(m_cPtr);
    }

    public boolean hasTimingPbFileName() {
        return Strings.isValid(getTimingPbFileName());
    }

    public String getTimingRpxFileName() {
        return xperimenti.ExpInfo_getTimingRpxFileName(m_cPtr);
    }

    public boolean hasTimingRpxFileName() {
        return Strings.isValid(getTimingRpxFileName());
    }

    public String getDRCPbFileName() {
        return xperimenti.ExpInfo_getDRCPbFileName(m_cPtr);
    }

    public boolean hasDRCPbFileName() {
        return Strings.isValid(getDRCPbFileName());
    }

    public String getDRCRPXFileName() {
        return xperimenti.ExpInfo_getDRCRPXFileName(m_cPtr);
    }

    public boolean hasDRCRPXFileName() {
        return Strings.isValid(getDRCRPXFileName());
    }

    public String getMethodologyDRCRPXFileName() {
        return xperimenti.ExpInfo_getMethodologyDRCRPXFileName(m_cPtr);
    }

    public boolean hasMethodologyDRCRPXFileName() {
        return Strings.isValid(getMethodologyDRCRPXFileName());
    }

    /**
     * Returns the native boolean as is, with no has... companion like the file-name getters.
     */
    public boolean generateMethodologyReport() {
        return xperimenti.ExpInfo_generateMethodologyReport(m_cPtr);
    }

    public String getUtilPbFileName() {
        return xperimenti.ExpInfo_getUtilPbFileName(m_cPtr);
    }

    public boolean hasUtilPbFileName() {
        return Strings.isValid(getUtilPbFileName());
    }

    public String getRouteStatusPbFileName() {
        return xperimenti.ExpInfo_getRouteStatusPbFileName(m_cPtr);
    }

    public boolean hasRouteStatusPbFileName() {
        return Strings.isValid(getRouteStatusPbFileName());
    }

    /**
     * Unlike the getters above, the two DCP file names have no has... check, so callers must test
     * the returned string themselves.
     */
    public String getRouteDCPFileName() {
        return xperimenti.ExpInfo_getRouteDCPFileName(m_cPtr);
    }

    public String getPostRoutePhysOptDCPFileName() {
        return xperimenti.ExpInfo_getPostRoutePhysOptDCPFileName(m_cPtr);
    }

    public DesignGroup getConstrsSet() {
        // new always yields a DesignGroup object, even when the native pointer is zero, unlike
        // getSynthNetlistSpec, which maps zero to null.
        long ptr = xperimenti.ExpInfo_getConstrsSet(m_cPtr);
        return new DesignGroup(ptr);
    }

    /**
     * The top design the experiment runs on.
     */
    public DesignGroup getTopDesign() {
        long ptr = xperimenti.ExpInfo_getTopDesign(m_cPtr);
        return new DesignGroup(ptr);
    }

    public DesignGroup getSrcSet() {
        long ptr = xperimenti.ExpInfo_getSrcSet(m_cPtr);
        return new DesignGroup(ptr);
    }

    public DeviceInfo2 getPart() {
        long ptr = xperimenti.ExpInfo_getPart(m_cPtr);
        return new DeviceInfo2(ptr);
    }

    public SynthNetlistSpec getSynthNetlistSpec(Project ownerPrj) {
        long ptr = xperimenti.ExpInfo_getSynthNetlistSpec(m_cPtr);
        // A zero pointer gives null. Otherwise false is passed as the incRef flag, whereas the
        // public SynthNetlistSpec constructors pass true.
        return (ptr != 0) ? new SynthNetlistSpec(ptr, false) : null;
    }

    /** The hint for the queue the run is launched on, as the run was set up */
    public String getQueueHint() {
        return xperimenti.ExpInfo_getQueueHint(m_cPtr);
    }

    public boolean isStaleFor(StaleReasons changeField) {
        // changeField's native pointer is passed along, so a null changeField throws
        // NullPointerException before the native call.
        return xperimenti.ExpInfo_getStaleReasons(m_cPtr, changeField.getCPtr());
    }

    public String getConfiguration() {
        return xperimenti.ExpInfo_getConfiguration(m_cPtr);
    }

    /**
     * Names of the cell instances the run's configuration sets; empty for a run without one.
     */
    public StringVector getInstances() {
        // Each call wraps the native result in a new StringVector, passing true as its second
        // constructor argument.
        return new StringVector(xperimenti.ExpInfo_getInstances(m_cPtr), true);
    }

    public boolean isChildImplRun() {
        return xperimenti.ExpInfo_isChildImplRun(m_cPtr);
    }
}
