/*
 * Wraps a native clock-domain-crossing report, whose handle m_cPtr comes from NativeObject, and
 * reads it through timingi calls. Data is addressed by nested indices: a CDC index, then a filter
 * id naming a path category, then a GUI path index, and below that a bit, STA path or synchronizer
 * index. Filter ids are native constants that getCountVector, getGuiPathNum and getCategoryName
 * turn into lists, counts and labels, while severity strings are matched to CdcSeverity by name.
 * The only Java state is the parent report and a static counter that numbers the TimingPath
 * objects this class creates.
 */
package ui.data.timing;

import java.util.Objects;
import java.util.Vector;

import javax.swing.Icon;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHFactory;
import ui.data.ahier.ElementVector;
import ui.data.common.NativeObject;
import ui.icon.HIcon;

public class CdcReport extends NativeObject implements EntryTable {

    /**
     * Display labels for the five filter ids; getCategoryName returns these for matching ids.
     */
    public static final String ENDPOINTS_LABEL     = "Endpoints";   //$NON-NLS-1$
    public static final String SAFE_LABEL          = "Safe";        //$NON-NLS-1$
    public static final String UNSAFE_LABEL        = "Unsafe";      //$NON-NLS-1$
    public static final String UNKNOWN             = "Unknown";
    public static final String NO_ASYNC_REG_LABEL  = "No ASYNC_REG"; //$NON-NLS-1$
    /**
     * Severity names: CdcSeverity uses these as its names, so native severity strings must equal
     * them to be recognised.
     */
    public static final String CRITICAL_LABEL      = "Critical";
    public static final String INFO                = "Info";
    public static final String WARNING             = "Warning";

    /**
     * Report that owns this one; handed to every TimingPath made by getStaPath.
     */
    private TimingReport parent;

    /**
     * Shared by all instances because it is static; each new CdcReport resets it to 1, and each
     * getStaPath call takes the current value and increments it, so the first three paths after
     * construction get ids 1, 2 and 3.
     */
    private static int nextPathId = 1;

    public CdcReport(long cPtr, TimingReport parent) {
        super(cPtr);
        nextPathId = 1;
        this.parent = parent;
    }

    public TimingReport getParent() {
        return parent;
    }

    /*
     * General Info
     */
    public boolean hasHeader() {
        // Same native count as getEntryCount; true when at least one header entry exists.
        return timingi.ReportCDC_headerCount(this.m_cPtr) > 0;
    }

    @Override
    public int getEntryCount() {
        return timingi.ReportCDC_headerCount(this.m_cPtr);
    }

    @Override
    public String getEntryName(int i) {
        // Entries are read by position, 0 to getEntryCount() - 1, with name and value at the same
        // index.
        return timingi.ReportCDC_headerName(this.m_cPtr, i);
    }

    @Override
    public String getEntryValue(int i) {
        return timingi.ReportCDC_headerVal(this.m_cPtr, i);
    }

    public CdcReportParams getParams() {
        // A new wrapper is built on every call around the pointer the native side returns.
        long cPtr = timingi.ReportCDC_getReportCDCParams(this.m_cPtr);
        return new CdcReportParams(cPtr);
    }

    public int getCdcCount() {
        return timingi.ReportCDC_getCDCNum(this.m_cPtr);
    }

    public CdcSeverity getCdcSeverity(int cdcIndex) {
        // Matches the native string against the three CdcSeverity names; any other name yields
        // null, so callers must handle a missing severity.
        String severityString = timingi.ReportCDC_getCDCSeverity(this.m_cPtr, cdcIndex);
        if (Objects.equals(severityString, CdcSeverity.CRITICAL.getName())) {
            return CdcSeverity.CRITICAL;
        } else if (severityString.equals(CdcSeverity.WARNING.getName())) {
            return CdcSeverity.WARNING;
        } else if (Objects.equals(severityString, CdcSeverity.INFO.getName())) {
            return CdcSeverity.INFO;
        }
        return null;
    }

    public String getCdcSourceClockName(int cdcIndex) {
        return timingi.ReportCDC_getCDCSourceClockName(this.m_cPtr, cdcIndex);
    }

    public String getCdcTargetClockName(int cdcIndex) {
        return timingi.ReportCDC_getCDCTargetClockName(this.m_cPtr, cdcIndex);
    }

    public String getCdcType(int cdcIndex) {
        return timingi.ReportCDC_getCDCType(this.m_cPtr, cdcIndex);
    }

    public String getCdcException(int cdcIndex) {
        return timingi.ReportCDC_getCDCException(this.m_cPtr, cdcIndex);
    }

    /**
     * Per-CDC counts for each path category; the GuiPath variants are the ones getGuiPathNum picks
     * from by filter id.
     */
    public int getCdcEndpointGuiPathNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCEndpointGUIPathNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcSafeGuiPathNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCSafeGUIPathNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcUnsafeGuiPathNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCUnsafeGUIPathNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcUnknownGuiPathNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCUnknownGUIPathNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcNoPropertyGuiPathNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCNoPropertyGUIPathNum(this.m_cPtr, cdcIndex);
    }

    /**
     * Counterparts of the GuiPath counts above, read through separate native calls.
     */
    public int getCdcEndpointNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCEndpointNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcSafeNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCSafeNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcUnsafeNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCUnsafeNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcUnknownNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCUnknownNum(this.m_cPtr, cdcIndex);
    }

    public int getCdcNoPropertyNum(int cdcIndex) {
        return timingi.ReportCDC_getCDCNoPropertyNum(this.m_cPtr, cdcIndex);
    }

    /**
     * Rules are indexed 0 to getRuleNum() - 1, and that index feeds getRuleId, getRuleSeverity,
     * getRuleCount and getRuleDescription.
     */
    public int getRuleNum() {
        return timingi.ReportCDC_getRuleNum(this.m_cPtr);
    }

    public String getRuleId(int ruleIndex) {
        return timingi.ReportCDC_getRuleID(this.m_cPtr, ruleIndex);
    }

    public CdcSeverity getRuleSeverity(int ruleIndex) {
        // Same name matching as getCdcSeverity, applied to a rule's severity string.
        String severityString = timingi.ReportCDC_getRuleSeverity(this.m_cPtr, ruleIndex);
        if (Objects.equals(severityString, CdcSeverity.CRITICAL.getName())) {
            return CdcSeverity.CRITICAL;
        } else if (severityString.equals(CdcSeverity.WARNING.getName())) {
            return CdcSeverity.WARNING;
        } else if (Objects.equals(severityString, CdcSeverity.INFO.getName())) {
            return CdcSeverity.INFO;
        }
        return null;
    }

    public int getRuleCount(int ruleIndex) {
        return timingi.ReportCDC_getRuleCount(this.m_cPtr, ruleIndex);
    }

    public String getRuleDescription(int ruleIndex) {
        return timingi.ReportCDC_getRuleDescription(this.m_cPtr, ruleIndex);
    }

    /**
     * Waived rules have their own index range, 0 to getWaivedRuleNum() - 1, separate from the rule
     * list above.
     */
    public int getWaivedRuleNum() {
        return timingi.ReportCDC_getWaivedRuleNum(this.m_cPtr);
    }

    public String getWaivedRuleId(int ruleIndex) {
        return timingi.ReportCDC_getWaivedRuleID(this.m_cPtr, ruleIndex);
    }

    public int getWaivedRuleCount(int ruleIndex) {
        return timingi.ReportCDC_getWaivedRuleCount(this.m_cPtr, ruleIndex);
    }

    /**
     * Maps each severity to the small form of the same HIcon that CdcSeverity.getIcon holds for
     * it.
     */
    public static Icon getSeverityIcon(CdcSeverity r) {

        switch (r) {
            case INFO:
                return HIcon.INFORMATION.getSmallIcon();
            case WARNING:
                return HIcon.WARNING.getSmallIcon();
            case CRITICAL:
                return HIcon.CRITICAL_WARNING.getSmallIcon();
        }
        return null;
    }

    /**
     * Five filter ids, boxed as Integer, in the order Endpoints, Safe, Unsafe, Unknown,
     * NoAsyncReg; this is the same order in which getGuiPathNum and getCategoryName test them.
     */
    public Vector getCountVector() {
        Vector vector = new Vector(5);
        vector.add(getEndpointsId());
        vector.add(getSafeId());
        vector.add(getUnsafeId());
        vector.add(getUnknownId());
        vector.add(getNoAsyncRegId());
        return vector;
    }

    public int getEndpointsId() {
        return timingi.get_REPORT_CDC_ENDPOINTS();
    }
    public int getSafeId() {
        return timingi.get_REPORT_CDC_SAFE();
    }
    public int getUnsafeId() {
        return timingi.get_REPORT_CDC_UNSAFE();
    }
    public int getUnknownId() {
        return timingi.get_REPORT_CDC_UNKNOWN();
    }
    public int getNoAsyncRegId() {
        return timingi.get_REPORT_CDC_NO_ASYNC_REG();
    }
    /** The filter id whose paths are skipped when the path list is built. */
    public int getSkippedToClock() {
        return timingi.get_REPORT_CDC_SKIPPED();
    }
    /** The filter id whose paths are neither counted nor listed. */
    public int getUncountedToClock() {
        return timingi.get_REPORT_CDC_UNCOUNTED();
    }

    /**
     * Picks the per-CDC GUI path count by comparing filterId with each of the five ids; for
     * example the unsafe id returns getCdcUnsafeGuiPathNum(ruleIndex). An id matching none of the
     * five gives 0.
     */
    public int getGuiPathNum(int ruleIndex, int filterId) {
        int result = 0;
        if (filterId == getEndpointsId()) {
            result = getCdcEndpointGuiPathNum(ruleIndex);
        } else if (filterId == getSafeId()) {
            result = getCdcSafeGuiPathNum(ruleIndex);
        } else if (filterId == getUnsafeId()) {
            result = getCdcUnsafeGuiPathNum(ruleIndex);
        } else if (filterId == getUnknownId()) {
            result = getCdcUnknownGuiPathNum(ruleIndex);
        } else if (filterId == getNoAsyncRegId()) {
            result = getCdcNoPropertyGuiPathNum(ruleIndex);
        }
        return result;
    }

    public String getCategoryName(int id) {
        // Starts as an empty string, which is what any id outside the five returns.
        String result = "";
        if (id == getEndpointsId()) {
            result = ENDPOINTS_LABEL;
        } else if (id == getSafeId()) {
            result = SAFE_LABEL;
        } else if (id == getUnsafeId()) {
            result = UNSAFE_LABEL;
        } else if (id == getUnknownId()) {
            result = UNKNOWN;
        } else if (id == getNoAsyncRegId()) {
            result = NO_ASYNC_REG_LABEL;
        }
        return result;
    }

    /*
     * CDC Info
     */
    public int getCdcPathDepth(int cdcIndex, int filterId, int guiPathIndex) {
        // Path getters below all take the key (cdcIndex, filterId, guiPathIndex): a path is
        // located within one CDC and one filter category before its own index is applied.
        return timingi.ReportCDC_getCDCPathDepth(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public boolean isCdcPathVectorized(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_isCDCPathVectorized(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public String getCdcPathRuleId(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathRuleID(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public CdcSeverity getCdcPathSeverity(int cdcIndex, int filterId, int guiPathIndex) {
        // Maps the path's severity string to CdcSeverity by name, returning null for an
        // unrecognised name.
        String severityString = timingi.ReportCDC_getCDCPathSeverity(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
        if (severityString.equals(CdcSeverity.CRITICAL.getName())) {
            return CdcSeverity.CRITICAL;
        } else if (severityString.equals(CdcSeverity.WARNING.getName())) {
            return CdcSeverity.WARNING;
        } else if (severityString.equals(CdcSeverity.INFO.getName())) {
            return CdcSeverity.INFO;
        }
        return null;
    }

    public String getCdcPathDescription(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathDescription(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public String getCdcPathException(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathException(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public String getCdcPathSrcName(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathSrcName(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public String getCdcPathTgtName(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathTgtName(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public int getCdcPathBitNum(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getCDCPathBitNum(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public TimingPath getStaPath(int cdcIndex, int filterId, int guiPathIndex, int PathIndex) {
        // Each call creates a new TimingPath with a fresh id, even for the same indices, so two
        // calls for one path yield objects with different ids.
        long cPtr = timingi.ReportCDC_getStaPath(this.m_cPtr, cdcIndex, filterId, guiPathIndex, PathIndex);
        return new TimingPath(cPtr, parent, nextPathId++);
    }

    public boolean isCdcPathWaived(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_isCDCPathWaived(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public boolean isSafe(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_isCDCPathSafe(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public boolean isCdcPathIpWaived(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_isCDCPathIPWaived(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    /*
     * Synchronizer info
     */
    public int getSynchronizerLevelNum(int cdcIndex,int pathType,int PathIndex,int bitIndex) {
        // Takes a pathType argument in the place where the other synchronizer calls take filterId,
        // followed by PathIndex and bitIndex.
        return timingi.ReportCDC_getSynchronizerLevelNum(this.m_cPtr, cdcIndex, pathType, PathIndex, bitIndex);
    }

    public HierInstance getSynchronizer(int cdcIndex,int filterId,int guiPathIndex,int bitIndex,int syncIndex) {
        // Builds a new HierInstance for the synchronizer at syncIndex on one bit of a path.
        long cPtr = timingi.ReportCDC_getSynchronizer(this.m_cPtr, cdcIndex, filterId, guiPathIndex, bitIndex, syncIndex);
        return new HierInstance(cPtr);
    }

    /** The number of objects (cells, pins, nets) of a CDC path. */
    public int getSelectableCount(int cdcIndex, int filterId, int guiPathIndex) {
        return timingi.ReportCDC_getSelectableCount(this.m_cPtr, cdcIndex, filterId, guiPathIndex);
    }

    public Selectable getSelectable(int cdcIndex, int filterId, int guiPathIndex, int selectableIndex) {
        long cPtr = timingi.ReportCDC_getSelectable(this.m_cPtr, cdcIndex, filterId, guiPathIndex, selectableIndex);
        // A zero pointer means no object at that index and gives null; otherwise AHFactory builds
        // the element, which is returned as a Selectable.
        return cPtr != 0 ? (Selectable) AHFactory.newElement(cPtr) : null;
    }

    /** Fills the caller's ElementVector with the objects of one bit of a CDC path. */
    public void collectPaths(int cdcIndex, int filterId, int guiPathIndex, int bitIndex, ElementVector pathPoints) {
        // Only the native pointer of pathPoints is passed and nothing is returned, so the vector
        // is the sole output.
        timingi.ReportCDC_collectPaths(this.m_cPtr, cdcIndex, filterId, guiPathIndex, bitIndex, pathPoints.getCPtr());
    }

    public void getSynchronizerPins(int cdcIndex, int filterId, int guiPathIndex, int level, ElementVector pathPoints) {
        // Works like collectPaths but selects by level instead of bit index, writing into the
        // caller's vector through its native pointer.
        timingi.ReportCDC_getSynchronizerPins(this.m_cPtr, cdcIndex, filterId, guiPathIndex, level, pathPoints.getCPtr());
    }

}
