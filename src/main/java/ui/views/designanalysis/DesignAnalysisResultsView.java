package ui.views.designanalysis;

import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Docked view that holds the design analysis results, one DesignAnalysisView tab per result.
 */
public class DesignAnalysisResultsView extends MultiReportTab {

    /** The view that was current when a rerun was started. */
    private DesignAnalysisView previousView;

    public DesignAnalysisResultsView(ViewContext view) {
        super(ViewType.DESIGN_ANALYSIS_RESULTS, view);
    }

    @Override
    protected String getTabbedPaneName() {
        return "DesignAnalysisResultsView";
    }

    @Override
    protected void removeReport(ReportContainer report) {
        closeReport(report);
    }

    /** Records the view that was current when a rerun was started. */
    public void setPreviousView(DesignAnalysisView view) {
        previousView = view;
    }

    /** The results of the active tab, or null when none is open. */
    public DesignAnalysisContext getCurrentResults() {
        if (tabbedPane == null || !(tabbedPane.getActiveComponent() instanceof DesignAnalysisView))
            return null;
        return ((DesignAnalysisView) tabbedPane.getActiveComponent()).getReport();
    }

    /** Selects the tab of the named result if it is open. */
    public void selectResult(String name) {
        ReportContainer report = getReportByName(name);
        if (report != null)
            selectReport(report);
    }
}
