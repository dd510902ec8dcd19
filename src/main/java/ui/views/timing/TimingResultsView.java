package ui.views.timing;

import com.jidesoft.grid.SortableTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.PAFloorplan;
import ui.data.timing.DataSheetResults;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.constraints.BusSkewResultsPanel;
import ui.views.cdc.report.CdcPathResultTab;
import ui.views.checktiming.CheckTimingView;
import ui.views.timing.config.TimingConfigView;
import ui.views.datasheet.DatasheetView;
import ui.views.timing.exceptions.ExceptionResultsView;
import ui.views.timingpath.TimingPathView;
import ui.views.pulsewidth.PulseWidthResultsView;
import ui.views.timing.summary3.TimingSummaryView;

/**
 * @summary The timing results view, which holds one tab per opened timing report.
 */
public class TimingResultsView extends TimingReportTabs{

    // the overlay panel shown while no report is open
    TimingGettingStartedPanel gettingStarted = null;
    
     /** The comparator context provider which has the comparators */
    static public SortableTableModel.ColumnComparatorContextProvider columnComparatorProvider =
            new ColumnComparatorContextProvider();
    
    /**
     * @summary Creates the timing results view.
     * @param mbp the view context
     */
    public TimingResultsView(ViewContext mbp) {
        // The overlay is created only for a non-incremental project whose design is open or
        // loaded; otherwise gettingStarted stays null and hasOverlay reports false.
        super(ViewType.TIMING_RESULTS, mbp);
        if (!(mbp.getProject().isIncrementalFlow()) && 
            (mbp.getDesign().isOpened() || mbp.getDesign().isLoaded())) {
            // create the overlay panel
            gettingStarted = new TimingGettingStartedPanel((ViewContext) m_baseTab);
            addOverlay(gettingStarted);
            // size the overlay panel to the visible area of the tab pane
            updateOverlaySize();
            setOverlayVisible(true);
            // The listener keeps the overlay in step with the tab count: it is shown when the last
            // tab closes and hidden when a tab opens.
            tabbedPane.addRefreshListener(new ResultsOverlayUpdater(this));
            // Resizing the view resizes the overlay as well; the listener checks gettingStarted
            // itself, so it is safe even if the overlay is never created.
            addComponentListener(new OverlayResizeListener(this));
        }
    }

    /**
     * update the reset preferred size using the tab panes visible rect
     */
    final void updateOverlaySize(){
        // Only the visible part of the tab pane is used, so a scrolled or partly hidden pane still
        // sizes the overlay to what the user can see.
        Rectangle visibleRect = tabbedPane.getVisibleRect();
        Dimension prefSize = new Dimension(visibleRect.width,
                                           visibleRect.height);
        // This method assumes gettingStarted is not null; it is only called once the overlay
        // exists.
        gettingStarted.updatePreferredSize(prefSize);
    }


    /**
     * @return the kind name for the view, suitable for use in a method or variable name
     */
    @Override
    protected String getViewName() {
        return "TimingResultsView";
    }
    
    /**
     * @summary overrides the parents init 
     */
    @Override
    protected void init() {
        // The superclass setup runs first, and only then is this view registered for the events
        // that handleTclEvent dispatches on.
        super.init();
        PAFloorplan fp = getViewer().getFloorplan();
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Every listener is scoped to the current floorplan, so events for other floorplans do not
        // reach this view.
        broker.addListener(RDITclEventType.REPORT_TIMING_UPDATED, fp, this);
        broker.addListener(RDITclEventType.CHECK_TIMING_UPDATED, fp, this);
        broker.addListener(RDITclEventType.PULSE_WIDTH_UPDATED, fp, this);
        broker.addListener(RDITclEventType.TIMING_SUMMARY_UPDATED, fp, this);
        broker.addListener(RDITclEventType.DATASHEET_UPDATED, fp, this);
        broker.addListener(RDITclEventType.REPORT_CDC_UPDATED,fp, this);
        broker.addListener(RDITclEventType.REPORT_BUS_SKEW_UPDATED, fp, this);
        broker.addListener(RDITclEventType.REPORT_EXCEPTIONS_UPDATED, fp, this);  
        broker.addListener(RDITclEventType.TIMING_CONFIG_UPDATED, fp, this); 
        // The two stale events open no tab; they only mark existing tabs as out of date.
        broker.addListener(RDITclEventType.TIMING_RESULTS_STALE, fp, this);
        broker.addListener(RDITclEventType.CDC_REPORT_STALE, fp, this);
    }


    /**
     * @summary Overrides the parent class method to return the list of reports to handle
     * timing results views
     * @return the list of reports handled by the timing results view
     */
    @Override
    protected ArrayList getTimingReports() {
        // Only these two kinds are listed, although createReportTab and the event handler deal
        // with more kinds.
        ArrayList reports = new ArrayList();
        reports.add(ReportKind.REPORT_TIMING_PATH_RESULTS);
        reports.add(ReportKind.CHECK_TIMING_RESULTS);
        return reports;
    }

    
    /**
     * @summary Overrides the parent class method to create a tab for the supplied TimingReport.
     * @param warnings The timing report to show.
     * @return The created tab for the supplied TimingReport.
     */
    @Override
    protected TimingReportTab createReportTab(TimingReport warnings, boolean forceReopen) {
        // A null report, or a kind with no branch below, yields null, so callers must handle
        // getting no tab back.
        if (warnings != null) {
            ReportKind reportKind = warnings.getResultType();
            // Each report kind maps to exactly one tab class; a new kind needs its own branch here
            // or it cannot be opened.
            if (reportKind == ReportKind.REPORT_TIMING_PATH_RESULTS) {
                return new TimingPathView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.CHECK_TIMING_RESULTS) {
                return new CheckTimingView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.PULSE_WIDTH_RESULTS) {
                return new PulseWidthResultsView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.TIMING_SUMMARY_RESULTS) {
                return new TimingSummaryView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.TIMING_CONFIG_RESULTS) {
                return new TimingConfigView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.DATA_SHEET_RESULTS) {
                return new DatasheetView(warnings, this, forceReopen);
            } else if (reportKind == ReportKind.CDC_RESULTS) {
                return new CdcPathResultTab(warnings,this,forceReopen);
            } else if (reportKind == ReportKind.BUS_SKEW_RESULTS) {
                return new BusSkewResultsPanel(warnings,this,forceReopen);
            } else if (reportKind == ReportKind.EXCEPTION_RESULTS) {
                return new ExceptionResultsView(warnings,this,forceReopen);
            }
        }
        return null;
    }
     
    
    /**
     * @summary Handles the timing report update and stale events.
     * @param event The event to handle.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {
        // The superclass handles the event first, even when the netlist is empty and this method
        // then does nothing more.
        super.handleTclEvent(event);
        // With an empty netlist no report is opened, no dialog is shown, and stale events are
        // ignored as well.
        if (getViewer().getNetlist().isEmpty()) {
            return;
        }
        RDITclEventType eventType = (RDITclEventType)event.getType();
        if (eventType == RDITclEventType.REPORT_TIMING_UPDATED) {
            // Each update event carries its report as native data at index 0 of the event; the
            // report is read against the current floorplan.
            final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                // The dialog is queued with invokeLater so it appears after this event is handled,
                // rather than blocking inside the event callback.
                Runnable doSafeDlg = () -> {
                    String msg = "Timing results are empty.\n";
                    // The report's error text, when present, is added after the fixed message so
                    // the user sees why the results are empty.
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Timing Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                // The tab opens before refreshResults runs, so the viewer refresh already sees the
                // new report.
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.TIMING_SUMMARY_UPDATED) {
           final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Timing Summary results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Timing Summary Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
       } else if (eventType == RDITclEventType.CHECK_TIMING_UPDATED) {
            final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Check Timing results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Check Timing Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.PULSE_WIDTH_UPDATED) {
            final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Report Pulse Width results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Pulse Width Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.DATASHEET_UPDATED) {
            final TimingReport report = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            // A datasheet can be non-empty by isEmpty and still hold nothing to show, so its
            // sections are checked as well.
            boolean emptyResults = report.isEmpty();
            if (!emptyResults){
                DataSheetResults dsRes = report.getDataSheetResults();
                // The report counts as empty when the datasheet results are null, or when the
                // combinational, setup/hold and bus skew sections are all missing or size 0 and
                // the count is 0.
                if (dsRes == null || 
                    (
                     ((!dsRes.hasCombinationalDelays() ||  dsRes.getPort2PortData().getSize() == 0) && 
                      (!dsRes.hasInputSetupHold() || dsRes.getInputPortData().getSize() == 0)) && 
                     ((!dsRes.hasBusSkew() || dsRes.getBusSkew().getSize() == 0)  && dsRes.getCount() == 0)    
                    )
                   ){
                    emptyResults = true;
                }
            }
            if (emptyResults){
                Runnable doSafeDlg = () -> {
                    String msg = "Datasheet results are empty.\n";
                    String overflowMessage = report.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Datasheet Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(report, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.REPORT_CDC_UPDATED){
           final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Report CDC results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Report CDC Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.REPORT_BUS_SKEW_UPDATED){
            final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Report Bus Skew results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Report Bus Skew Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        }else if (eventType == RDITclEventType.REPORT_EXCEPTIONS_UPDATED) {
            final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Report Exceptions results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    MessageDialogs.showMessage(getMainWindow(), msg, "Empty Report Exceptions Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        }else if (eventType == RDITclEventType.TIMING_CONFIG_UPDATED) {
           final TimingReport warnings = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr(0));
            if (warnings.isEmpty()){
                Runnable doSafeDlg = () -> {
                    String msg = "Report Config Timing results are empty.\n";
                    String overflowMessage = warnings.getErrorString();
                    if(Strings.isValid(overflowMessage)) {
                        msg += overflowMessage;
                    }
                    // The dialog title here has no "Empty" prefix, unlike the other report kinds.
                    MessageDialogs.showMessage(getMainWindow(), msg, "Report Config Timing Results", 1);
                };
                SwingUtilities.invokeLater(doSafeDlg);
            } else{
                this.openReport(warnings, false);
                // refresh the viewer's results
                getViewer().refreshViews();
            }
        } else if (eventType == RDITclEventType.TIMING_RESULTS_STALE) {
            propagateStale(true);
        } else if (eventType == RDITclEventType.CDC_REPORT_STALE) {
            // The cast trusts reports to hold only ReportContainer instances; only the CDC tabs
            // are marked, other tabs are left unchanged.
            for (ReportContainer container: (ArrayList<ReportContainer>) reports) {
                if (container instanceof CdcPathResultTab) {
                    CdcPathResultTab cdcTab = (CdcPathResultTab)container;
                    // Each CDC tab is marked both out of date and in need of refresh, and the
                    // report is not rerun here.
                    cdcTab.setOutOfDate(true);
                    cdcTab.setStale(true);
                }
            }
        }
    }
    
    
    /**
     * @summary Overrides the parent class method to return whether or not to re-import a report.
     * @param kindId A report kind id.
     * @return True if the report should be reopened.
     */
    @Override
    protected boolean shouldReopenOnUnload(int kindId) {
        // Any report id is reopened, so the explicit checks after it only add ids that isReportTypeId
        // might not cover; bus skew is not listed separately.
        return ReportKind.isReportTypeId(kindId) || 
            kindId == ReportKind.CHECK_TIMING_RESULTS.getId() ||
            kindId == ReportKind.PULSE_WIDTH_RESULTS.getId() ||
            kindId == ReportKind.TIMING_SUMMARY_RESULTS.getId() ||
            kindId == ReportKind.DATA_SHEET_RESULTS.getId() ||
            kindId == ReportKind.CDC_RESULTS.getId() ||
            kindId == ReportKind.EXCEPTION_RESULTS.getId() ||
            kindId == ReportKind.TIMING_CONFIG_RESULTS.getId(); 
    }
    
    
    /**
     * @summary Overrides the parent method to perform specific cleanup actions.
     */
    @Override
    public void cleanup() {
        super.cleanup();
    }

    /**
     * @summary Updates all the timing path views pathTree models by removing passed in paths.
     * @param removedRoutes the entries to remove 
     */
    public void updatePathList(java.util.ArrayList removedRoutes) {
        // Tabs are refreshed only if at least one timing path tab exists, which saves a relayout
        // when nothing could have changed.
        boolean isTimingPathRemoved = false;
        // call removeItems for all timingpath views
        int total = tabbedPane.getDocumentCount();
        // The list is handed to every timing path tab, not just one, because each tab may show
        // some of the removed routes.
        for (int i = 0; i < total; i++) {
            JComponent tab = tabbedPane.getDocumentAt(i).getComponent();
            if (tab instanceof TimingPathView) {
                isTimingPathRemoved = true;
                ((TimingPathView)tab).removeItems(removedRoutes);
            }
        }
        if(isTimingPathRemoved) {
            // refresh the tabs and their layout
            refreshTabTitles();
            tabbedPane.revalidate();
            updateToolbar();
            repaint();
        }
    }
    
    /**
     * Refreshes the toolbar of each report tab before updating the view's toolbar.
     */
    @Override
    public void updateToolbar() {
        //trigger a refresh of the toolbar on each sub view
        int total = tabbedPane.getDocumentCount();
        // Each report tab updates its own toolbar before the superclass rebuilds the view's
        // toolbar, so the view toolbar reflects their current state.
        for (int i = 0; i < total; i++) {
            JComponent tab = tabbedPane.getDocumentAt(i).getComponent();
            if ( tab instanceof TimingReportTab ) {
                ((TimingReportTab)tab).refreshToolbars();
            }
        }
        super.updateToolbar();
    }
    
    /**
     * @summary whether this view has an overlay
     */
    protected boolean hasOverlay(){
        return gettingStarted != null;
    }

    /**
     * @summary get all the result views for the timing results view
     * @return ArrayList the list of all the result views of the timing results view
     */
    public ArrayList getResultViews() {
        ArrayList reportViews = new ArrayList();
        // Tabs are listed in tab-pane order; tabs that are not TimingReportTab are skipped.
        int total = tabbedPane.getDocumentCount();
        for (int i = 0; i < total; i++) {
            JComponent tab = tabbedPane.getDocumentAt(i).getComponent();
            if ( tab instanceof TimingReportTab ) {
                reportViews.add((TimingReportTab)tab);
            }
        }
        return reportViews;
    }

    /**
     * @return the timing results of the selected tab, or null when the selected tab holds none
     */
    public TimingReport getSelectedResult() {
        Component tab = tabbedPane.getActiveComponent();
        return (tab instanceof TimingReportTab) ? ((TimingReportTab) tab).getTimingReport() : null;
    }

    /**
     * @summary Finds a view by its name as seen in the tab name.
     * @param name The name to look for.
     * @return The view if found, otherwise null.
     */
    public TimingReportTab findViewByName(String name) {
        int total = tabbedPane.getDocumentCount();
        for (int i = 0; i < total; i++) {
            Component tab = tabbedPane.getDocumentAt(i).getComponent();
            // The match is on the component name and is exact and case-sensitive; the first match
            // in tab order wins. A tab whose name is null would throw here.
            if ( (tab instanceof TimingReportTab) 
                 && tab.getName().equals(name) ) {
                return (TimingReportTab)tab;
            }
        }
        return null;
    }
    
    /**
     * Marks the tab whose report is being rerun: its results are out of date until the rerun
     * brings the new ones, so it shows the stale notice meanwhile.
     */
    public void markRerunning(TimingReportTab tab) {
        tab.setStale(true);
    }

    /**
     * @summary reruns the given report, asking first if it is up to date
     * @param view the report to rerun
     */
    public void rerunReport(TimingReportTab view){
         // Only a current report that was not loaded from an RPX file needs confirmation; stale or
         // RPX reports rerun without asking.
         if(!view.isStale() && !view.getTimingReport().isProtobuf()) {
             String message = "The report '" + view.getReportName() + "' is up to date. Rerun anyway?";
             int ret = MessageDialogs.showOptionDialog(getViewer().getTopLevelFrame(), message,
             "Rerun Report", 2);
             // Any answer other than option 0, including closing the dialog, cancels the rerun.
             if (ret != 0) {
                 return;
             }
         }
         ReportRerunTask rerunTask = new ReportRerunTask(this, view);
         TaskDialog dlg = new TaskDialog(getViewer().getTopLevelFrame(), rerunTask);
         dlg.show();
    }
    
    /**
     * returns the first view whose report name is the current file, or null if none
     */
    public TimingReportTab findFirstMatchingView()
    {
        TimingReportTab rt = null;
        ArrayList reviews = getResultViews();
        Iterator it = reviews.iterator();
        while(it.hasNext()) {
            rt = (TimingReportTab)it.next();
            // Each tab checks its own report name, and the first tab in tab order that matches is
            // returned.
            if(rt.isCurrentFile(rt.getReportName())) {
               return rt;
            }
        }
        return null;
    }
}
