package ui.data.drc;

import ui.data.common.OwnedNativeObject;

/**
 * Wraps the native violation report writer. Both write methods write the given results to a file,
 * and the titled form adds a title.
 */
public class DrcRunner extends OwnedNativeObject {
    public DrcRunner() {
        super(rulechecki.new_VioReportWriter(), true);
    }

    public void deleteCObject() {
        rulechecki.delete_VioReportWriter(this.m_cPtr);
    }

    public void writeReport(String fileName, DrcHandle results) {
        rulechecki.VioReportWriter_write__SWIG_0(this.m_cPtr, fileName, results.getCPtr());
    }

    /** Runs the checks of the given kind ("DRC" or "Methodology") into the results. */
    public void run(String checkKind, DrcHandle results) {
        rulechecki.VioReportWriter_run__SWIG_0(this.m_cPtr, checkKind, results.getCPtr());
    }

    /** Runs the checks of the given kind ("DRC" or "Methodology") into the results, under the run ID. */
    public void run(String checkKind, DrcHandle results, String runId) {
        rulechecki.VioReportWriter_run__SWIG_1(this.m_cPtr, checkKind, results.getCPtr(), runId);
    }

    public void writeReportTitled(String fileName, DrcHandle results, String title) {
        rulechecki.VioReportWriter_write__SWIG_1(this.m_cPtr, fileName, results.getCPtr(), title);
    }
}
