/*
 * Multi-tab view that listens for Tcl events about utilization results on the view's floorplan and
 * keeps one report tab per result name in step with them. init registers for the generated and
 * deleted events, and cleanup removes the listener before the base cleanup, so these two must stay
 * matched. A generated event loads the named result, replaces any tab of that name, selects the
 * new tab and brings the view forward; a deleted event only closes the tab.
 */
package ui.views.utilization2;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.reports.ReportLoader;
import ui.data.reports.ReportResult;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Docked view that keeps the utilization reports of a design, one tab per report.
 */
public class HistoryManager extends MultiReportTab implements HTclEventListener {

    public HistoryManager(ViewContext view) {
        super(ViewType.UTILIZATION_RESULTS, view);
    }

    @Override
    protected void init() {
        super.init();
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.UTILIZATION_RESULT_GENERATED, getView().getFloorplan(), this);
        broker.addListener(RDITclEventType.UTILIZATION_RESULT_DELETED, getView().getFloorplan(), this);
    }

    ViewContext getView() {
        // The base tab is cast to ViewContext, matching the type the constructor accepts.
        return (ViewContext) m_baseTab;
    }

    /** A generated result opens in its own tab (one of the same name is replaced); a deleted one closes. */
    @Override
    public void handleTclEvent(HTclEvent e) {
        // Only the first entry of the event data is used, as the result name; an empty vector
        // gives a null name.
        StringIterator it = new StringVector(e.getDataCPtr(), false).createIter();
        String name = it.hasNext() ? it.next() : null;
        if (e.getType() == RDITclEventType.UTILIZATION_RESULT_DELETED) {
            closeReportByName(name);
            return;
        }
        // If the named result can't be found, nothing changes and any existing tab of that name
        // stays open.
        ReportResult result = new ReportLoader(getView().getFloorplan()).findResultByName(name);
        if (result == null)
            return;
        // Closing first means a rerun with the same name leaves one tab, not two.
        closeReportByName(name);
        UtilizationReportTab report = new UtilizationReportTab(result, this);
        tabbedPane.addDocumentSimple(report, report.getTabTitle(), null);
        reports.add(report);
        tabbedPane.setSelectedComponent(report);
        refreshToolbars();
        getView().showUtilizationResults();
    }

    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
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
        // Null when the pane isn't built, when the active component isn't a report container, or
        // when it holds data other than a ReportResult.
        if (tabbedPane == null || !(tabbedPane.getActiveComponent() instanceof ReportContainer))
            return null;
        Object data = ((ReportContainer) tabbedPane.getActiveComponent()).getReportData();
        return data instanceof ReportResult ? (ReportResult) data : null;
    }

    /** A new run replaced the given report: its tab is closed. */
    public void replaceReport(ReportResult report) {
        // Tabs are matched by name, so any tab whose result has this name is closed.
        closeReportByName(report.getName());
    }
}
