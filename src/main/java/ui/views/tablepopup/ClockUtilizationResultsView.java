package ui.views.tablepopup;

import java.util.Iterator;

import javax.swing.JComponent;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.naming.NameRegistry;
import ui.data.reports.ReportClockUtilizationApi;
import ui.data.reports.rda.RcuReport;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

// This top level view stores and manages results for clock utilization reports.
// Each result is managed in a child view "ReportResultsTab" which is used to
// display clock utilization results to the user for a single run of the report.
public class ClockUtilizationResultsView extends MultiReportTab implements HTclEventListener {
	/**
	 * Set by initReport only when no tab with the result's name exists, and read by openReport
	 * when it creates that tab, so initReport must run first.
	 */
	private ReportResultsModel reportModel;
	private ReportClockUtilizationApi reportStore;

    public ClockUtilizationResultsView(ViewContext view) {
        super(ViewType.CLOCK_UTILIZATION_RESULTS, view);
        // The store is bound to the floorplan that exists at construction time.
        reportStore = new ReportClockUtilizationApi(getFloorplan());
    }

    @Override
	protected String getTabbedPaneName() {
        return "ClockUtilizationResultsView";
    }

	protected String getTabName() {
        return ViewType.CLOCK_UTILIZATION_RESULTS.getName();
    }

    @Override
	protected void init() {
        super.init();

        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        Floorplan floorplan = getFloorplan();
        // Listeners are registered for this floorplan, and cleanup removes them all.
        broker.addListener(RDITclEventType.CLOCK_UTILIZATION_RESULT_GENERATED, floorplan, this);
        broker.addListener(RDITclEventType.CLOCK_UTILIZATION_RESULT_DELETED, floorplan, this);
        // Netlist updates pass through the design-close filter, not the plain floorplan.
        broker.addListener(RDITclEventType.NETLIST_UPDATE, floorplan.getDesignCloseFilter(), this);
    }
    
    public ViewContext getView() {
		return (ViewContext)m_baseTab;
	}
    
    private Floorplan getFloorplan() {
    	return getView().getFloorplan();
    }
    
    // registers clock utilization results by design
    private void registerResult(String name) {
		NameRegistry.getOrCreate(getFloorplan(), getTabName()).add(name);
	}
    
    private void unregisterResult(String name) {
		NameRegistry.getOrCreate(getFloorplan(), getTabName()).remove(name);
	}

    // Delete a view tab that is associated with
    // a design analysis results set
	@Override
	protected void removeReport(ReportContainer report) {
        // Removal is refused while a background task shows its progress bar.
        if(m_baseTab.checkBackgroundProgressBar())
            return;
        // This only deletes the stored result; the tab is closed by the
        // CLOCK_UTILIZATION_RESULT_DELETED handler, which looks it up by the same name.
        deleteResult((ReportResultsTab)report);
	}
	
	// remove a clock utilization results set
	private void deleteResult(ReportResultsTab rv) {
        String name = rv.getTabName();
        reportStore.deleteResultsObj(name);
    }

    // show form with associated name
    // being reported in design analysis view
    public void showResult(String name) {
        // A null name, or a name with no open tab, does nothing.
        if(name != null) {
            ReportContainer result = getReportByName(name);
            if(result != null) {
                tabbedPane.setSelectedComponent(result);
                tabbedPane.setVisible(true);
            }
        }
    }
    
    // refresh result panel with metrics panel
    private void refreshResultPanel(String name) {
    	if(name != null) 
    	{
			ReportResultsTab rv = (ReportResultsTab)getReportByName(name);
			if(rv != null)    		
				rv.refreshLinkedPanels();
    	}
    }

    // refresh the linked panels of the given result tab, e.g. before it is rerun
    public void refreshResult(ReportResultsTab rv) {
    	if(rv != null)
    		rv.refreshLinkedPanels();
    }

    // get active model
    public ReportResultsModel getActiveReportModel() {
    	ReportResultsTab rv = null;
        // The most recently added tab is treated as active; with no tabs the result is null.
        if(reports.size() > 0)
            rv = (ReportResultsTab)reports.get(reports.size()-1);
        return rv == null ? null : rv.getReportModel();
    }

    // prepare results report for display
    private void initReport(RcuReport reportResults) {
    	// setup pane for a design
    	CommandsProcessor.getTaskStatus().changeStatus("Initializing design analysis results view...");
    	// Initialization cannot be cancelled once it has started.
    	CommandsProcessor.getTaskStatus().setCancelable(false);

    	// determine if a report tab exists
    	// with the passed in task name
    	ReportResultsTab rv =
    		(ReportResultsTab)getReportByName(reportResults.getReportName());

    	// no report, create new one
    	if(rv == null)
    	{
    		reportModel = new ReportResultsModel(getView(), reportResults);
    	}

    	// update existing report of the same name
    	// with the new results
    	else
    	{
    		// An existing tab keeps its model and is rebuilt in place, so openReport only selects
    		// it and leaves reportModel unused.
    		rv.updateReport(reportResults);
    	}
	}
    
    // open up a report results tab for a specific run
    public void openReport(RcuReport reportResults) {
    	
        // check if tab for these results already exist
        ReportContainer rv = getReportByName(reportResults.getReportName());
        	
        // no existing form, create a new tab
        if(rv == null) {
            // A new tab is built from the model initReport just created.
            rv = new ReportResultsTab(reportModel, this, true);
            String tabName = rv.getTabTitle();
            tabbedPane.addDocumentSimple(rv, tabName, null);
            reports.add(rv);
            // Names registered here are removed again by unregisterResult when the result is
            // deleted.
            registerResult(reportResults.getReportName()); 
        }
        // update current selected tab
        tabbedPane.setSelectedComponent(rv);
        tabbedPane.setVisible(true);

        refreshToolbars();
    }
    
    @Override
	public void handleTclEvent(HTclEvent e) {
    	
		RDITclEventType type = (RDITclEventType) e.getType();
		RcuReport reportResults = null;
		switch (type) {
	    	case CLOCK_UTILIZATION_RESULT_GENERATED:
	    	{
	    		// Event data is a native string vector whose first element is the result name; an
	    		// empty vector yields a null name.
	    		long dataCPtr = e.getDataCPtr();
	    		StringIterator it =
	    			new StringVector(dataCPtr, false).createIter();
	    		String name = it.hasNext() ? it.next() : null;
	    		reportResults = reportStore.getResultInfo(getFloorplan(), name);
	    		
	    		// open report
	    		if(reportResults != null)
	    		{
	    			// initReport must precede openReport, which depends on the reportModel it
	    			// sets.
	    			initReport(reportResults);
	                openReport(reportResults);
	                getView().showClockUtilizationResults();
	    		}
	    	
	    		break;
	    	}
	    	case CLOCK_UTILIZATION_RESULT_DELETED: 
	    	{
	    		long dataCPtr = e.getDataCPtr();
	    		StringIterator it =
	    			new StringVector(dataCPtr, false).createIter();
	    		String name = it.hasNext() ? it.next() : null;
	    		// should delete corresponding results view
	    		if(Strings.isValid(name))
	    		{
	    			// close panels
	    			refreshResultPanel(name);
		    		// close results form
		    		closeReportByName(name);
		    		// remove from registry
		    		unregisterResult(name);
	    			HSystem.trashcan();
	    		}
	    		break;
	    	}
			case NETLIST_UPDATE:
				// Tabs are dropped in the before-phase, ahead of the netlist change; the
				// after-phase does nothing.
				if (e.isBefore()) 
				{
					// close all currently open forms
					Iterator<ReportContainer> iter = reports.iterator();
					while (iter.hasNext()) 
					{
						ReportContainer rc = iter.next();
						// Each tab is taken off the pane here; the list is emptied afterwards so
						// the iterator stays valid.
						tabbedPane.closeDocumentOf(rc);
					}
					// remove references 
					reports.clear();
				}
				break;
				
				
		}
	}

    @Override
    public void updateToolbar() {
        
        // Only ReportResultsTab documents get a toolbar refresh; other documents are skipped.
        int numDocs = tabbedPane.getDocumentCount();
        // refresh all sub report tab toolbars
        for(int i=0; i<numDocs; i++) 
        {
            JComponent view = tabbedPane.getDocumentAt(i).getComponent();
            if(view instanceof ReportResultsTab)
            {
            	ReportResultsTab rv = (ReportResultsTab)view;
            	rv.refreshToolbars();
            }
        }
    }

	@Override
	public void cleanup()
	{
		// The view stops listening before the base class tears down, so no event reaches a
		// half-cleaned view.
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}
}
