package ui.views.utilization2;

import ui.data.reports.ReportResult;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Docked view that keeps the utilization reports of a design, one tab per report.
 */
public class HistoryManager extends MultiReportTab {

    public HistoryManager(ViewContext view) {
        super(ViewType.UTILIZATION_RESULTS, view);
    }

    @Override
    protected String getTabbedPaneName() {
        return "HistoryManager";
    }

    @Override
    protected void removeReport(ReportContainer report) {
        closeReport(report);
    }

    /** The report of the active tab, or null when none is open. */
    public ReportResult getCurrentReport() {
        if (tabbedPane == null || !(tabbedPane.getActiveComponent() instanceof ReportContainer))
            return null;
        Object data = ((ReportContainer) tabbedPane.getActiveComponent()).getReportData();
        return data instanceof ReportResult ? (ReportResult) data : null;
    }

    /** A new run replaced the given report: its tab is closed. */
    public void replaceReport(ReportResult report) {
        closeReportByName(report.getName());
    }
}
