/*
 * Hosts power reports as tabs and keeps them in step with Tcl events. init registers for netlist
 * updates, power updates, unloads and staleness. A power update opens or refreshes the named
 * report and shows the estimation view, an unload closes a report by name, and the before-phase of
 * a netlist update disposes of every report. Disposing deletes the result through a command unless
 * one is already running, in which case only the model's result is cleared; cleanup removes the
 * broker registration.
 */
package ui.views.powertree;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignProjectNode;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.FrameDockingManager;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.powertable.PowerTreeBuilder;

public final class PowerResultsView
  extends MultiReportTab
  implements HTclEventListener
{
  public PowerResultsView(ViewContext viewContext)
  {
    super(ViewType.POWER_ESTIMATION, viewContext);
  }
  
  @Override
  protected String getTabbedPaneName()
  {
    return "PowerResultsView";
  }
  
  @Override
  protected void init()
  {
    super.init();
    
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    Floorplan floorplan = getView().getFloorplan();
    NativeObject designFilter = floorplan.getDesignCloseFilter();
    // The three netlist and power events are filtered by the floorplan's design-close filter,
    // while staleness is filtered on the floorplan itself.
    broker.addListener(RDITclEventType.NETLIST_UPDATE, designFilter, this);
    broker.addListener(RDITclEventType.POWER_UPDATED, designFilter, this);
    broker.addListener(RDITclEventType.POWER_UNLOADED, designFilter, this);
    broker.addListener(RDITclEventType.POWER_REPORT_STALE, floorplan, this);
  }
  
  @Override
  public ReportContainer getReportByName(String name)
  {
    for (Object item : this.reports) {
      ReportContainer report = (ReportContainer)item;
      // Matches either the display name or the tab name, and the first report in list order wins.
      if ((report.getDisplayName2().equals(name)) || (report.getTabName().equals(name))) {
        return report;
      }
    }
    return null;
  }
  
  private boolean openReport(String resultName)
  {
    ReportContainer report = getReportByName(resultName);
    // An existing report is refreshed in place rather than rebuilt, so each result name keeps a
    // single tab.
    if (report != null)
    {
      ((PowerReportView)report).refreshReport();
    }
    else
    {
      PowerTreeBuilder builder;
      try
      {
        builder = new PowerTreeBuilder(getView(), resultName);
      }
      catch (IllegalArgumentException e)
      {
        // The dialog is queued with invokeLater and shows the exception's message when it is
        // valid, otherwise a fallback text; returning false stops the caller from showing the
        // estimation view.
        SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(this.m_baseTab.getTopLevelFrame(), Strings.isValid(e.getMessage()) ? e.getMessage() : "Unable to open power report. Please regenerate the power report again.", "Report Power", JOptionPane.ERROR_MESSAGE));
        return false;
      }
      if (builder != null)
      {
        report = new PowerReportView(builder, this, true);
        String title = report.getTabTitle();
        this.tabbedPane.addDocumentSimple(report, title, null);
        this.reports.add(report);
      }
    }
    // Both branches end with the report selected and the toolbars refreshed.
    this.tabbedPane.setSelectedComponent(report);
    refreshToolbars();
    return true;
  }
  
  @Override
  protected void removeReport(ReportContainer report)
  {
    // While checkBackgroundProgressBar returns true, the report is left open.
    if (this.m_baseTab.checkBackgroundProgressBar()) {
      return;
    }
    disposeReport((PowerReportView)report);
  }
  
  private void disposeReport(PowerReportView report)
  {
    // Only a model that still holds its result needs cleanup; while another command is running,
    // the delete command is not issued and the model is cleared directly.
    if (report.getPowerView().getPowerModel().hasResult(report.getPowerView().getPowerModel().getResult()))
    {
      if (!HSystem.isCommandRunning()) {
        SdcCommands.deletePowerResultsWithoutEcho(getView().getProject(), getView().getFloorplan(), report.getResultName());
      } else {
        report.getPowerView().getPowerModel().clearResult();
      }
    }
    HSystem.trashcan();
  }
  
  protected void closeAllClosableReports()
  {
    // Walks the tabs from last to first and disposes of each closable report before the GUI and
    // toolbars are updated.
    for (int i = this.tabbedPane.getTabCount() - 1; i >= 0; i--)
    {
      PowerReportView report = (PowerReportView)this.tabbedPane.getComponentAt(i);
      if (report.isClosable()) {
        disposeReport(report);
      }
    }
    updateGUI();
    refreshToolbars();
  }
  
  public PowerReportView getCurrentReport()
  {
    for (PowerReportView report : (ArrayList<PowerReportView>)getReports()) {
      // Returns the first report whose own tab name is the current result, or null when none is.
      if (report.isCurrentResult(report.getTabName())) {
        return report;
      }
    }
    return null;
  }
  
  /**
   * Builds a new list on each call, holding only documents whose component is a PowerReportView,
   * in tab order.
   */
  public ArrayList getReports()
  {
    ArrayList reportViews = new ArrayList();
    
    int count = this.tabbedPane.getDocumentCount();
    for (int i = 0; i < count; i++)
    {
      JComponent component = this.tabbedPane.getDocumentAt(i).getComponent();
      if ((component instanceof PowerReportView)) {
        reportViews.add((PowerReportView)component);
      }
    }
    return reportViews;
  }
  
  ViewContext getView()
  {
    return (ViewContext)this.m_baseTab;
  }
  
  private Design getDesign()
  {
    return getView().getDesign();
  }
  
  @Override
  public FrameDockingManager getDockingManager()
  {
    return getView().getPlanAheadTab().getDockingHost().getDockingManager();
  }
  
  @Override
  public void handleTclEvent(HTclEvent event)
  {
    RDITclEventType type = (RDITclEventType)event.getType();
    switch (type)
    {
    case POWER_UPDATED: 
      // The index-1 data pointer holds the result names; only the first is used, and it is null
      // when the list is empty.
      long dataPtr = event.getDataCPtr(1);
      StringIterator names = new StringVector(dataPtr, false).createIter();
      String resultName = names.hasNext() ? names.next() : null;
      dataPtr = event.getDataCPtr();
      DesignProjectNode netlist = new DesignProjectNode(dataPtr, getDesign());
      // A report opens for a named result, or for an unnamed one when the design is elaborated,
      // and only if the event's netlist equals the design's current netlist.
      boolean unnamedElaborated = (!Strings.isValid(resultName)) && (getDesign().isElaborated());
      if ((unnamedElaborated) || (Strings.isValid(resultName))) {
        if (getDesign().getNetlist().equals(netlist))
        {
          boolean opened = openReport(resultName);
          if (opened) {
            getView().showPowerEstimation();
          }
        }
      }
      break;
    case POWER_UNLOADED: 
      dataPtr = event.getDataCPtr(1);
      StringIterator unloadedNames = new StringVector(dataPtr, false).createIter();
      // The first unloaded name selects the report to close.
      String unloadedName = unloadedNames.next();
      closeReportByName(unloadedName);
      break;
    case POWER_REPORT_STALE: 
      propagateStale(true);
      break;
    case NETLIST_UPDATE: 
      // Only the before-phase acts: every report is disposed and its tab removed, then the list is
      // cleared so later lookups find nothing.
      if (event.isBefore())
      {
        for (Object item : this.reports)
        {
          PowerReportView report = (PowerReportView)item;
          disposeReport(report);
          this.tabbedPane.removeTab(report);
        }
        this.reports.clear();
      }
      break;
    default:
      break;
    }
  }
  
  @Override
  public void updateToolbar()
  {
    int count = this.tabbedPane.getDocumentCount();
    for (int i = 0; i < count; i++)
    {
      JComponent component = this.tabbedPane.getDocumentAt(i).getComponent();
      if ((component instanceof PowerReportView)) {
        ((PowerReportView)component).refreshToolbars();
      }
    }
  }
  
  @Override
  public void cleanup()
  {
    // Drops the broker registrations made in init before the base cleanup runs.
    HTclEventBroker.sharedInstance().removeListener(this);
    
    ViewContext viewContext = getView();
    if (viewContext != null)
    {
      viewContext.getFloorplan().removeEventListener(this);
      viewContext.getProject().removeEventListener(this);
    }
    super.cleanup();
  }
  
  /**
   * Always returns false.
   */
  public static boolean isRefreshSupported()
  {
    return false;
  }
}
