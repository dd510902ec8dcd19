/*
 * Wraps one set of rule-check results held by the native engine and turns its violations into Java
 * lists for the views. getVios and getFilteredVios are the only places that read violations. Each
 * walks a fresh engine iterator, copies the engine's waived state into every item, tallies
 * severities into severityCounts and keeps only items whose severity is enabled. countVios,
 * countViosForSpec and getViolatedSpecs all go through getVios, so any of them also refreshes what
 * getSeverityCount reports. The four enabled flags persist between calls and act on the next
 * listing.
 */
package ui.data.drc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.NativeObject;
import ui.data.common.OwnedNativeObject;
import ui.data.dbcontext.DbContext;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.floorplan.pblock.PBlockIter;

/**
 * An opaque cached handle for drc report info
 */
public class DrcHandle extends OwnedNativeObject {
    /**
     * Size of severityCounts. Bucket 0 holds ERROR and FATAL, 1 holds CRITICAL_WARNING, 2 holds
     * WARNING, and 3 holds every other severity.
     */
    private static final int severityCount = 4;
    /**
     * Filters read by isSeverityEnabled. All start true, so a new handle lists every violation
     * until setSeverityEnabled turns a bucket off.
     */
    private boolean warningEnabled = true;
    private boolean errorEnabled = true;
    private boolean criticalWarningEnabled = true;
    private boolean unknownEnabled = true;
    /**
     * Tallies from the last getVios or getFilteredVios call; all zero until one of them runs.
     */
    private int[] severityCounts = new int[severityCount];

    /**
     * Creates a new native results object under the given name in the context's database.
     */
    public DrcHandle(DbContext context, String name) {
        super(rulechecki.new_VioResults(name, context.getCPtr()), true);
    }

    /**
     * Wraps a results pointer that already exists, as DrcManager.findResult and VioResultsIter do.
     */
    public DrcHandle(long cPtr) {
        super(cPtr, false);
    }

    /**
     * Example: name "impl" gives "impl_drc.txt".
     */
    public static String reportFileName(String name) {
        return name + "_drc.txt";
    }

    public boolean belongsToFloorplan(NativeObject project, Floorplan floorplan) {
        return rulechecki.VioResults_belongsToFloorplan(this.m_cPtr, floorplan.getCPtr());
    }

    public void deleteCObject() {
        rulechecki.delete_VioResults(this.m_cPtr);
    }

    public int getRcVioCount() {
        return rulechecki.VioResults_rcVioCount(this.m_cPtr);
    }

    /**
     * Counts only violations whose severity is enabled, since it goes through getVios. Matching
     * uses ViolationSpec.equals.
     */
    public int countViosForSpec(ViolationSpec spec) {
        int count = 0;

        Iterator vios = this.getVios();
        while(vios.hasNext()) {
            if (((ViolationItem)vios.next()).getVioSpec().equals(spec)) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Counts are reset first, then every violation is tallied, including those whose severity is
     * disabled. So getSeverityCount reflects the whole result while the returned list does not.
     * Example: 2 FATAL and 1 WARNING with errors disabled give counts [2,0,1,0] and a list of the
     * one WARNING.
     */
    public Iterator getVios() {
        this.severityCounts = new int[severityCount];
        long cPtr = rulechecki.VioResults_createRCVioIter(this.m_cPtr);
        VioIter vioIter = new VioIter(cPtr);
        ArrayList result = new ArrayList();

        while(vioIter.hasNext()) {
            ViolationItem vio = vioIter.nextViolation();
            Severity sev = vio.getSeverity();
            if (sev == null)
                continue;
            countSeverity(sev);
            // The waived flag lives only on the Java item, so each listing sets it here from the
            // engine.
            vio.setWaived(isVioWaived(vio));
            if (isSeverityEnabled(sev))
                result.add(vio);
        }

        return result.iterator();
    }

    /**
     * Same walk and counting as getVios, followed by a waiver filter. Both flags true keeps every
     * enabled violation, only waived keeps waived ones, and only unwaived keeps unwaived ones.
     * Both false returns an empty iterator, though the counts are still refreshed.
     */
    public Iterator getFilteredVios(boolean waived, boolean unwaived) {
        this.severityCounts = new int[severityCount];
        long cPtr = rulechecki.VioResults_createRCVioIter(this.m_cPtr);
        VioIter vioIter = new VioIter(cPtr);
        ArrayList result = new ArrayList();

        while(vioIter.hasNext()) {
            ViolationItem vio = vioIter.nextViolation();
            Severity sev = vio.getSeverity();
            if (sev == null)
                continue;
            countSeverity(sev);
            vio.setWaived(isVioWaived(vio));
            if (isSeverityEnabled(sev)) {
                if (waived && unwaived) {
                    result.add(vio);
                } else if (waived) {
                    if (vio.isWaived())
                        result.add(vio);
                } else {
                    if (unwaived) {
                        if (!vio.isWaived())
                            result.add(vio);
                    }
                }
            }
        }

        return result.iterator();
    }

    /**
     * Walks the full getVios list, so the result excludes disabled severities and the severity
     * counts are refreshed.
     */
    public int countVios() {
        int count = 0;

        Iterator vios = this.getVios();
        while(vios.hasNext()) {
            ++count;
            vios.next();
        }

        return count;
    }

    /**
     * Returns null, not an empty set, when no enabled violation exists; otherwise the distinct
     * specs of the enabled violations.
     */
    public Collection getViolatedSpecs() {
        Iterator vios = this.getVios();
        HashSet specs = vios.hasNext() ? new HashSet() : null;

        while(vios.hasNext()) {
            specs.add(((ViolationItem)vios.next()).getVioSpec());
        }

        return specs;
    }

    public DbContext getDbContext() {
        DbContext context = new DbContext(rulechecki.VioResults_getDBContext(this.m_cPtr), false);
        return context;
    }

    public String getName() {
        return rulechecki.VioResults_getName(this.m_cPtr);
    }

    public String getCmdLine() {
        return rulechecki.VioResults_getCmdLine(this.m_cPtr);
    }

    /**
     * Returns null when the engine gives no pblock-limit iterator; otherwise the iterator gets
     * this handle as its owner.
     */
    public PBlockIter createPBlockLimitIter() {
        long cPtr;
        if ((cPtr = rulechecki.VioResults_createPBlockLimitIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            PBlockIter iter = new PBlockIter(cPtr, this);
            return iter;
        }
    }

    public int getPBlockLimitCount() {
        return rulechecki.VioResults_pblockLimitCount(this.m_cPtr);
    }

    public int getMaxLimit() {
        return rulechecki.VioResults_getMaxLimit(this.m_cPtr);
    }

    public void addPBlockLimit(PhyBlock pblock) {
        rulechecki.VioResults_addPBlockLimit(this.m_cPtr, pblock.getCPtr());
    }

    public void addClockRegionLimit(ClockRegion clockRegion) {
        rulechecki.VioResults_addClockRegionLimit(this.m_cPtr, clockRegion.getCPtr());
    }

    public void addPackageBankLimit(IoBank bank) {
        rulechecki.VioResults_addPackageBankLimit(this.m_cPtr, bank.getCPtr());
    }

    public void setVioLimit(ViolationSpec spec, int limit) {
        rulechecki.VioResults_setVioLimit(this.m_cPtr, spec.getCPtr(), limit);
    }

    public void setMaxLimit(int limit) {
        rulechecki.VioResults_setMaxLimit(this.m_cPtr, limit);
    }

    public void enableVio(ViolationSpec spec) {
        rulechecki.VioResults_enableVio(this.m_cPtr, spec.getCPtr());
    }

    public boolean isProtobuf() {
        return rulechecki.VioResults_getIsProtobuf(this.m_cPtr);
    }

    public boolean isWaived() {return rulechecki.VioResults_getIsWaived(this.m_cPtr);}

    /** Whether the results may not be changed (waived or rerun) from the view; only the engine knows. */
    public boolean isReadOnly() {return rulechecki.VioResults_isReadOnly(this.m_cPtr);}

    /** Whether the engine holds the results locked; only the engine knows. */
    public boolean isLocked() {return rulechecki.VioResults_isLocked(this.m_cPtr);}

    private boolean isVioWaived(ViolationItem vio) {return rulechecki.VioResults_vioIsWaived(this.m_cPtr, vio.getCPtr());}

    public void cleanup() {
        rulechecki.VioResults_shutDown(this.m_cPtr);
    }

    /**
     * ERROR and FATAL share bucket 0, and ADVISORY and UNKNOWN both fall to bucket 3 through the
     * default.
     */
    private void countSeverity(Severity severity) {
        switch (severity) {
            case ERROR:
            case FATAL: {
                severityCounts[0]++;
                break;
            }
            case CRITICAL_WARNING: {
                severityCounts[1]++;
                break;
            }
            case WARNING: {
                severityCounts[2]++;
                break;
            }
            default: {
                severityCounts[3]++;
                break;
            }
        }
    }

    /**
     * Reads the bucket filled by the last listing, so ERROR and FATAL return the same total.
     * Example: after listing 1 ERROR and 2 FATAL, both return 3.
     */
    public int getSeverityCount(Severity severity) {
        switch (severity) {
            case ERROR:
            case FATAL: {
                return severityCounts[0];
            }
            case CRITICAL_WARNING: {
                return severityCounts[1];
            }
            case WARNING: {
                return severityCounts[2];
            }
            default: {
                return severityCounts[3];
            }
        }
    }

    /**
     * Takes effect at the next listing. A flag covers a whole bucket, so disabling FATAL also
     * disables ERROR, and disabling ADVISORY also disables UNKNOWN.
     */
    public void setSeverityEnabled(Severity severity, boolean enabled) {
        switch (severity) {
            case ERROR:
            case FATAL: {
                errorEnabled = enabled;
                break;
            }
            case CRITICAL_WARNING: {
                criticalWarningEnabled = enabled;
                break;
            }
            case WARNING: {
                warningEnabled = enabled;
                break;
            }
            default: {
                unknownEnabled = enabled;
                break;
            }
        }
    }

    /**
     * Uses the same buckets as countSeverity, so filtering and counting agree on which severities
     * go together.
     */
    private boolean isSeverityEnabled(Severity severity) {
        switch (severity) {
            case ERROR:
            case FATAL: {
                return errorEnabled;
            }
            case CRITICAL_WARNING: {
                return criticalWarningEnabled;
            }
            case WARNING: {
                return warningEnabled;
            }
            default: {
                return unknownEnabled;
            }
        }
    }
}
