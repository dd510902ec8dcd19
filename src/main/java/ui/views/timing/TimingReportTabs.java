package ui.views.timing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.timing.Dumper;
import ui.data.timing.TimingReport;
import ui.cmd.TimingCommands;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.MessageDialogs;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportViewBase;
import ui.views.FrameDockingManager;
import ui.views.PlanAheadTab;
import ui.views.ViewContext;
import ui.views.ViewType;

public abstract class TimingReportTabs extends ReportViewBase implements HTclEventListener
{
   public TimingReportTabs(ViewType viewType, ViewContext viewer)
   {
      super(viewType, viewer);
   }

    /**
     * Opens the timing reports and registers for event notification.
     */
    @Override
    protected void init () {
      Floorplan floorplan = getViewer().getFloorplan();

      // The tabs are hidden while reports open, so that each added tab is not shown on its own.
      setVisible(false);
      openReports( floorplan.getTimingResults( getTimingReports() ), true );
      setVisible(true);
      super.init();

       floorplan.addEventListener(this);
       getViewer().getProject().addEventListener(this);
       HTclEventBroker broker = HTclEventBroker.sharedInstance();
       // NETLIST_UPDATE is registered with the design close filter, and TIMING_RESULTS_UNLOAD with
       // the floorplan; handleTclEvent handles both.
       broker.addListener (
	  RDITclEventType.NETLIST_UPDATE,
	  floorplan.getDesignCloseFilter(),
	  this
       );
       broker.addListener (
	  RDITclEventType.TIMING_RESULTS_UNLOAD,
	  floorplan,
	  this
       );
    }
    
    /**
     * To be implemented by subclasses to return a list of timing reports
     * to be loaded.
     */
    
    protected abstract ArrayList getTimingReports();
    
    /**
     * Open all the timing reports
     */
    protected void openReports( ArrayList timingReports, boolean setAsCurrent )
    {
        TimingReport timingReport;
        
        for( Iterator it = timingReports.iterator(); it.hasNext(); ) {
            timingReport = (TimingReport)it.next();
            
            // Empty reports are passed to skipReport and get no tab.
            if( timingReport.isEmpty() ) {
                skipReport( timingReport );
            } else {
                openReport( timingReport, setAsCurrent );
                // The view is shown and refreshed later on the event thread, once for each report
                // that is opened.
                SwingUtilities.invokeLater( new Runnable() {
                    public void run() {
                        PlanAheadTab subtab = getViewer().getPlanAheadTab().getWorkspaceTab();
                        subtab.showView( getViewType(), false );
                        subtab.refreshView( getViewType() );
                    }
                });
            }
        }
    }
    
    
    /**
     * Called for empty reports, which are not opened.
     * The default does nothing.
     */
    protected void skipReport( TimingReport timingReport ) {
    }
    
    
    /**
     * Create and open a tab for the specified timing report.
     * @param timingReport The timing report to open.
     */
    protected void openReport ( TimingReport timingReport,
				boolean setAsCurrent )
    {
        TimingReportTab reportTab;
	boolean needMessage;
        
        reportTab = createReportTab( timingReport, true );
	// This call happens before the null check below, so it receives null when no tab was created.
	HTableUtils.ensureFullHeaderDisplay(reportTab);
        if (reportTab == null) {
            return;
        }
        tabbedPane.addDocumentSimple( reportTab, reportTab.getDisplayName2(), reportTab.getTabIcon() );
        reports.add(reportTab);
	tabbedPane.setSelectedComponent(reportTab);
        updateTabState();

	// The missing-objects warning is shown later on the event thread, after the tab has been added
	// and selected.
	needMessage = timingReport.isElementNotFound();
	if (needMessage) {
	   SwingUtilities.invokeLater( new Runnable() {
	      public void run () {
	         String msg;

		 msg = "For timing report '"
		    + timingReport.getName()
		    + "', some netlist objects are not present in the current design.";
		 MessageDialogs.showMessage( getTopLevelFrame(),
			     	    msg,
			     	    "Netlist Objects Not Found",
			     	    JOptionPane.WARNING_MESSAGE );
	      }
	   } );
	}
    }
    
    
    /**
     * Derived classes override this to determine whether a report should
     * be opened.
     */
    
    protected boolean shouldOpenReport( TimingReport timingReport, boolean setAsCurrent )
{
        return true;
    }
    
    /**
     * Derived classes override this to create the appropriate report tab for
     * the type of timing report.
     */
    
    protected abstract TimingReportTab createReportTab( TimingReport timingReport,
							boolean setAsCurrent );

    /**
     * The open tab of the report, matched with the comparator; the report is opened first when no
     * tab shows it.
     */
    protected ReportContainer getTab( TimingReport report, Comparator comparator )
    {
       ReportContainer tab = findReport(report, comparator);
       if (tab == null) {
          openReport(report, true);
          tab = findReport(report, comparator);
       }
       return tab;
    }

    /**
     * Opens a tab for the report unless a tab matching it with the comparator is open already.
     */
    protected void addReport( TimingReport report, Comparator comparator )
    {
       if (findReport(report, comparator) == null) {
          openReport(report, true);
       }
    }

    public void openTimingReport( TimingReport report )
{
       if(report != null) {
          ReportContainer reportTab = getTab(report, new Dumper());
	  if(reportTab != null)
	     selectReport(reportTab);
       }
    }

   @Override
   protected void closeReport( ReportContainer container )
   {
      TimingReportTab tab;
      String reportName;

      // No report is closed while a background progress bar is active.
      if (m_baseTab.checkBackgroundProgressBar()) {
	 return;
      }

      tab = (TimingReportTab) container;
      reportName = tab.getReportName();
      if(Strings.isValid(reportName)) {
         // Results are cleared only when the report has a valid name.
         TimingCommands.clearResults(getViewer().getFloorplan(), reportName, tab.getResults());
      }
   }

   /**
    * Closes every closable tab.
    */
   protected void closeAllTabs()
   {
      Object reports = null;
      TimingReportTab tab; 

      // Goes from the last tab to the first so that closing a tab does not shift the indices still
      // to be visited.
      for (int i=tabbedPane.getTabCount()-1; i>=0; i--) {
	 tab = (TimingReportTab) tabbedPane.getComponentAt(i);
	 if (tab.isClosable()) {
	    closeReport( tab );
         }
      }

      updateGUI();
      updateTabState();
   }

   public ViewContext getViewer() {
       return (ViewContext) m_baseTab;
   }

   @Override
   public FrameDockingManager getDockingManager() {
       return getViewer().getPlanAheadTab().getDockingHost().getDockingManager();
   }

    /**
     * Brings the tab strip up to date after tabs were opened or closed: the tab titles and the
     * toolbars of the view and of the selected report.
     */
    protected void updateTabState() {
        refreshTabTitles();
        refreshToolbars();
    }

    /**
     * Tell viewer to update main window
     */
    @Override
    protected void updateGUI() {
        getMainWindow().updateGUI();
    }

    /** Accessor */

   public TimingReport getCurrentTimingReport()
   {
      TimingReportTab tab;

      tab = null;
      if (reports.size() > 0) {
	 // The current report is the one in the most recently added open tab, or null when no tabs are
	 // open.
	 tab = (TimingReportTab) reports.get(reports.size()-1);
      }
      return tab == null ? null : tab.getTimingReport();
   }

    /**
     * Handles netlist updates and timing result unloads.
     */
   @Override
   public void handleTclEvent(HTclEvent event)
   {
      RDITclEventType type;
      int dataCPtr;
      Iterator iter;
      ReportContainer tab;
      
      type = (RDITclEventType) event.getType();
      switch (type) {
         case NETLIST_UPDATE:
	    // Before a netlist update, every open report tab is removed, because its objects may no
	    // longer exist after the update.
	    if (event.isBefore()) {
	       iter = reports.iterator();
	       while (iter.hasNext()) {
	          tab = (ReportContainer) iter.next();
		  tabbedPane.removeTab(tab);
	       }
	       reports.clear();
	    }
	    break;
	 case TIMING_RESULTS_UNLOAD:
	    // The long data pointer is narrowed to an int, and the subclass uses it to decide whether
	    // to reopen the report.
	    dataCPtr = (int)event.getDataCPtr(1);
	    if(shouldReopenOnUnload(dataCPtr)) {
	       TimingReport newReport = new TimingReport(getViewer().getFloorplan(), event.getDataCPtr());
	       addReport(newReport, new Dumper());
	    }
            break;
      }
   }

   protected abstract boolean shouldReopenOnUnload(int dataCPtr);

   @Override
   public void cleanup()
   {
      // Removes the listeners registered in init: the broker listener first, then the floorplan
      // and project listeners when a viewer exists.
      HTclEventBroker.sharedInstance().removeListener(this);
      ViewContext view = getViewer();
      if(view != null)
      {
         view.getFloorplan().removeEventListener(this);
         view.getProject().removeEventListener(this);
      }
      super.cleanup();
   }
}
