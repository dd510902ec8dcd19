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

    public void writeReportTitled(String fileName, DrcHandle results, String title) {
        rulechecki.VioReportWriter_write__SWIG_1(this.m_cPtr, fileName, results.getCPtr(), title);
    }
}
