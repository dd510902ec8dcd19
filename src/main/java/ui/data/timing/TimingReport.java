/*
 * Wraps one native timing result set and hands out typed views of it: each getter asks timingi for
 * a new native handle and wraps it, passing this report or its Floorplan where the view needs
 * them. The result kind is read from native code on every call and decides which view isEmpty and
 * getTimingParams consult. Equality and hashing rest on result kind plus name, and a shared native
 * pointer also counts as equal. The timing header name/value pairs back the EntryTable methods.
 */
package ui.data.timing;

import java.io.File;
import ui.data.Floorplan;
import ui.data.common.NativeObject;

public class TimingReport extends NativeObject implements EntryTable
{
    /**
     * Null after the one-argument constructor; views that reach getDesign().getNetlist(), and
     * saveResults, need setDesign to have been called first.
     */
    protected Floorplan design;

    public TimingReport(long c_ptr) { this(null, c_ptr); }

    public TimingReport(Floorplan design, long cPtr)
    {
        super(cPtr);
        this.design = design;
    }

    public Floorplan getDesign() { return design; }

    public void setDesign(Floorplan design) { this.design = design; }

    /**
     * Unknown ids become INVALID_RESULTS; getResultTypeId returns the raw id instead.
     */
    public ReportKind getResultType() { return ReportKind.fromId(timingi.Results_getType(m_cPtr)); }

    public int getResultTypeId() { return timingi.Results_getType(m_cPtr); }

    public boolean isReportResultType() { return ReportKind.isReportTypeId(getResultTypeId()); }

    public boolean isHistogramResultType() { return ReportKind.isHistogramTypeId(getResultTypeId()); }

    public File getFile() { return null; }

    public boolean isValidTo(String srcName) { return timingi.Results_isValidTo(m_cPtr, srcName); }

    public boolean isValidThru(String dstName) { return timingi.Results_isValidThru(m_cPtr, dstName); }

    /**
     * Each call wraps a new native iterator, so iterations started from separate calls don't share
     * a position.
     */
    public PathIterator2 getTimingPathIter() { return new PathIterator2(timingi.Results_createTimingPathIter(m_cPtr), this); }

    public ChangedParamList getConstraintIterator() { return new ChangedParamList(timingi.Results_createConstrainedPathIter(m_cPtr), this); }

    public ClockItemIterator getClockItemIterator() { return new ClockItemIterator(timingi.Results_createClockItemIter(m_cPtr), this); }

    public PinLimitIterator getPinLimitIter() { return new PinLimitIterator(timingi.Results_createPinLimitIter(m_cPtr), design); }

    public NetPathIter getNetPathIter() { return new NetPathIter(timingi.Results_createNetPathIter(m_cPtr)); }

    /**
     * Requires a design, since getDesign() is dereferenced to reach the netlist; the same holds
     * for getRciResults.
     */
    public TimingGraph getEndPointSlackHistogram() { return new TimingGraph(getDesign().getNetlist(), timingi.Results_endPointSlackHistogram(m_cPtr)); }

    public ClockInteraction getRciResults() { return new ClockInteraction(getDesign().getNetlist(), timingi.Results_rciResults(m_cPtr)); }

    public CheckTimingResults getCheckTimingResults() { return new CheckTimingResults(timingi.Results_getCheckTimingResults(m_cPtr), design); }

    public PulseWidthResults getPulseWidthResults() { return new PulseWidthResults(timingi.Results_getReportMinPulseWidthResults(m_cPtr)); }

    public TimingSummaryResults getTimingSummary() { return new TimingSummaryResults(timingi.Results_timingSummary(m_cPtr), this, design); }

    public TimerSettings getConfigTimingResults() { return new TimerSettings(timingi.Results_reportConfigTiming(m_cPtr)); }

    public DataSheetResults getDataSheetResults() { return new DataSheetResults(timingi.Results_getDataSheet(m_cPtr), this); }

    public CdcReport getCdcResults() { return new CdcReport(timingi.Results_getReportCDC(m_cPtr), this); }

    public TimingResultsSummary getBusSkewResults() { return new TimingResultsSummary(timingi.Results_reportBusSkew(m_cPtr), this); }

    public ExceptionResults getExceptionResults() { return new ExceptionResults(timingi.Results_getReportExceptions(m_cPtr), this); }

    /**
     * Kinds the switch does not list, such as NO_RESULTS, CLOCK_INTERACTION_RESULTS or the
     * histogram kind, count as non-empty because retVal stays false.
     */
    public boolean isEmpty()
    {
        boolean retVal = false;
        ReportKind type = getResultType();
        switch (type) {
            case REPORT_TIMING_PATH_RESULTS:
                // Path results are empty only when the timing path, pin limit and net path
                // iterators all have nothing; evaluation stops at the first iterator that has an
                // entry.
                retVal = !getTimingPathIter().hasNext()
                         && !getPinLimitIter().hasNext()
                         && !getNetPathIter().hasNext();
                break;
            case TIMING_SUMMARY_RESULTS:
            {
                TimingSummaryResults res = getTimingSummary();
                retVal = (res == null) || res.isEmpty();
            }
                break;
            case CHECK_TIMING_RESULTS:
            {
                CheckTimingResults res = getCheckTimingResults();
                retVal = (res == null) || res.isEmpty();
            }
                break;
            case PULSE_WIDTH_RESULTS:
            {
                PulseWidthResults res = getPulseWidthResults();
                retVal = (res == null) || res.isEmpty();
            }
                break;
            case DATA_SHEET_RESULTS:
                // Data sheet and CDC results are judged only by whether a view object exists, not
                // by its contents.
                retVal = (getDataSheetResults() == null);
                break;
            case CDC_RESULTS:
                retVal = (getCdcResults() == null);
                break;
            case BUS_SKEW_RESULTS:
            {
                TimingResultsSummary res = getBusSkewResults();
                retVal = (res == null) || res.isEmpty();
            }
                break;
            case EXCEPTION_RESULTS:
            {
                ExceptionResults res = getExceptionResults();
                retVal = (res == null) || res.isEmpty();
            }
                break;
        } // end switch

        return retVal;
    }

    public String getName() { return timingi.Results_getName(m_cPtr); }

    @Override
    public String toString() { return getName(); }

    public boolean hasError() { return timingi.Results_errorInTimingResults(m_cPtr); }

    public String getErrorString() { return timingi.Results_getErrorString(m_cPtr); }

    public boolean isProtobuf() { return timingi.Results_isProtobuf(m_cPtr); }

    public boolean isElementNotFound() { return timingi.Results_isElementNotFound(m_cPtr); }

    public boolean isSaved() { return timingi.Results_isSaved(m_cPtr); }

    /** True when closing and reopening the report brings back paths removed from it. */
    public boolean isReloadable() { return timingi.Results_isReloadable(m_cPtr); }

    public void setName(String name) { timingi.Results_setName(m_cPtr, name); }

    public void setWaiverNote(String note) { timingi.Results_setWaiverNote(m_cPtr, note); }

    /** Extra text shown when the report's results are not available. */
    public String getAdditionalInfo() { return timingi.Results_getAdditionalInfo(m_cPtr); }

    public String getOpenProtobufCmd() { return timingi.Results_getOpenProtobufCmd(m_cPtr); }

    /**
     * Walks a new iterator to its end, so the cost grows with the number of paths; three paths
     * mean three next calls and a count of 3.
     */
    public int getPathCount()
    {
        PathIterator2 iter = getTimingPathIter();
        int count = 0;
        while (iter.hasNext()) {
            count += 1;
            iter.next();
        }

        return count;
    }

    public TimingReport2 getUpdateTimingParams()
    {
        return new TimingReport2(timingi.Results_getUpdateTimingParams(m_cPtr));
    }

    public DefaultLimits getTimingParams()
    {
        // Summary, clock interaction and histogram kinds take their params from their own view,
        // and every other kind reads the report-level params; the result type is fetched from
        // native code again for each comparison.
        if (getResultType() == ReportKind.TIMING_SUMMARY_RESULTS)
            return getTimingSummary().getRtParams();
        else if (getResultType() == ReportKind.CLOCK_INTERACTION_RESULTS)
            return getRciResults().getReportTimingParams();
        else if (getResultType() == ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS)
            return getEndPointSlackHistogram().getRtParams();

        return new DefaultLimits(timingi.Results_getReportTimingParams(m_cPtr));
    }

    @Override
    public int hashCode()
    {
        // Uses the same kind and name that equals compares, so reports equal by kind and name hash
        // alike; reports equal through a shared native pointer also share kind and name, since
        // both come from that pointer.
        return 31 * getResultType().getId() + getName().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean areEqual = false;
        if (obj instanceof TimingReport) {
            TimingReport rhs = (TimingReport) obj;
            // A shared native pointer is enough on its own; otherwise kind and name must both
            // match, and kinds can be compared with == because each enum constant has a single
            // instance.
            areEqual = (m_cPtr == rhs.m_cPtr)
                       || ((getResultType() == rhs.getResultType())
                           && getName().equals(rhs.getName()));
        }

        return areEqual;
    }

    /**
     * Passes the design's native pointer, so design must be set.
     */
    public void saveResults(String fileName) { timingi.Results_saveResults(m_cPtr, fileName, design.getCPtr()); }

    @Override
    public int getEntryCount() { return getTimingHeaderCount(); }

    @Override
    public String getEntryName(int index) { return getTimingHeaderName(index); }

    @Override
    public String getEntryValue(int index) { return getTimingHeaderValue(index); }

    /**
     * True when at least one header exists.
     */
    public boolean hasTimingHeaders() { return timingi.Results_reportTimingHeaderCount(m_cPtr) > 0; }

    public int getTimingHeaderCount() { return timingi.Results_reportTimingHeaderCount(m_cPtr); }

    public String getTimingHeaderName(int index) { return timingi.Results_reportTimingHeaderName(m_cPtr, index); }

    public String getTimingHeaderValue(int index) { return timingi.Results_reportTimingHeaderVal(m_cPtr, index); }
}
