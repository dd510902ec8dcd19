/*
 * A thin layer over MultiReportTab: it names the tabbed pane after the view and maps lookup,
 * selection and closing onto the inherited methods. Closes made through closePanel or the tab's
 * close button both pass through panelClosed, so a subclass override there sees each of them
 * before closeReport runs.
 */
package ui.utils.swing.report;

import ui.views.TabInfo;
import ui.views.ViewContext2;

/**
 * Base of the views that show generated reports, one tab per report, looked up by report name.
 * A tab closed by the user is handed to panelClosed.
 */
public abstract class ReportViewBase extends MultiReportTab {

    public ReportViewBase(TabInfo tabInfo, ViewContext2 parentTab) {
        super(tabInfo, parentTab);
    }

    /** Name of this view; it also names the tabbed pane. */
    protected abstract String getViewName();

    @Override
    protected String getTabbedPaneName() {
        return getViewName();
    }

    /** Returns the open report with that name, or null. */
    protected ReportContainer findReport(String reportName) {
        return getReportByName(reportName);
    }

    protected void showPanel(ReportContainer panel) {
        selectReport(panel);
    }

    protected void closePanel(ReportContainer panel) {
        panelClosed(panel);
    }

    /** Closes the tab of the report with that name, if one is open. */
    protected void removeReport(String reportName) {
        // This goes to closeReportByName directly and does not pass through panelClosed.
        closeReportByName(reportName);
    }

    /** Called from the tab's close button. */
    @Override
    protected void removeReport(ReportContainer report) {
        panelClosed(report);
    }

    /** A report tab is being closed; subclasses release what they keep for it. */
    protected void panelClosed(ReportContainer reportPanel) {
        // An override that leaves out this call also leaves out the closeReport step.
        closeReport(reportPanel);
    }
}
