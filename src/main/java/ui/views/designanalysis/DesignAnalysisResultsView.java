/*
 * Tab container for design analysis results that listens to Tcl events for the tab's floorplan. A
 * generated result is fetched from a ReportDesignAnalysisApi, wrapped in a DesignAnalysisView and
 * opened as a new selected tab. A deleted result closes its tab. A NameRegistry, keyed by the
 * floorplan and this view type's name, tracks the result names that are open. init registers this
 * view for both event types and cleanup removes it.
 */
package ui.views.designanalysis;

import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.naming.NameRegistry;
import ui.data.reports.ReportDesignAnalysisApi;
import ui.data.reports.rda.RdaReport;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Docked view that holds the design analysis results, one DesignAnalysisView tab per result.
 */
public class DesignAnalysisResultsView extends MultiReportTab implements HTclEventListener {

    /** The view that was current when a rerun was started. */
    private DesignAnalysisView previousView;

    private ReportDesignAnalysisApi reportStore;

    public DesignAnalysisResultsView(ViewContext view) {
        super(ViewType.DESIGN_ANALYSIS_RESULTS, view);
        // Created once, for the floorplan the view has at construction, and reused for every
        // lookup.
        reportStore = new ReportDesignAnalysisApi(getView().getFloorplan());
    }

    @Override
    protected void init() {
        super.init();
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        Floorplan floorplan = getView().getFloorplan();
        // Both event types arrive at handleTclEvent, which tells them apart by type.
        broker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_GENERATED, floorplan, this);
        broker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED, floorplan, this);
    }

    private ViewContext getView() {
        return (ViewContext) m_baseTab;
    }

    /** A generated result opens in its own tab (a rerun's replaces the old one); a deleted one closes. */
    @Override
    public void handleTclEvent(HTclEvent e) {
        // Only the first string of the event data is used as the result name; empty data gives a
        // null name.
        StringIterator it = new StringVector(e.getDataCPtr(), false).createIter();
        String name = it.hasNext() ? it.next() : null;
        NameRegistry names = NameRegistry.getOrCreate(getView().getFloorplan(), ViewType.DESIGN_ANALYSIS_RESULTS.getName());
        // A deletion needs no report lookup: the tab is closed and the name dropped from the
        // registry.
        if (e.getType() == RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED) {
            closeReportByName(name);
            names.remove(name);
            return;
        }
        RdaReport result = reportStore.getResultInfo(getView().getFloorplan(), name);
        // An unknown result name opens nothing and leaves the registry unchanged.
        if (result == null)
            return;
        // Any tab already open under this name is closed first, so a rerun of result X leaves one
        // tab for X, not two.
        closeReportByName(name);
        DesignAnalysisView report = new DesignAnalysisView(new DesignAnalysisContext(getView(), result), this, true);
        tabbedPane.addDocumentSimple(report, report.getTabTitle(), null);
        // The report is added both to the tabbed pane and to the reports list kept by
        // MultiReportTab.
        reports.add(report);
        names.add(name);
        tabbedPane.setSelectedComponent(report);
        refreshToolbars();
        // Finally the context is asked to show the results view holding the new tab.
        getView().showDesignAnalysisResults();
    }

    @Override
    public void cleanup() {
        // Unregisters from the shared broker before the base cleanup, matching the registrations
        // made in init.
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    @Override
    protected String getTabbedPaneName() {
        return "DesignAnalysisResultsView";
    }

    @Override
    protected void removeReport(ReportContainer report) {
        // Removing a report here means closing it like any other tab.
        closeReport(report);
    }

    /** Records the view that was current when a rerun was started. */
    public void setPreviousView(DesignAnalysisView view) {
        previousView = view;
    }

    /** The results of the active tab, or null when none is open. */
    public DesignAnalysisContext getCurrentResults() {
        // Also null before the tabbed pane exists, or when the active tab is not a
        // DesignAnalysisView.
        if (tabbedPane == null || !(tabbedPane.getActiveComponent() instanceof DesignAnalysisView))
            return null;
        return ((DesignAnalysisView) tabbedPane.getActiveComponent()).getReport();
    }

    /** Selects the tab of the named result if it is open. */
    public void selectResult(String name) {
        ReportContainer report = getReportByName(name);
        // A name with no open tab is ignored.
        if (report != null)
            selectReport(report);
    }
}
