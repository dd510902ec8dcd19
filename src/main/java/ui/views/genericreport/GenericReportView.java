/*
 * Hosts generic reports as tabs and keeps them in step with native report events received from the
 * shared Tcl event broker. A report-generated event opens a ReportTreePanel for the first name in
 * the event's string vector. The same name is used to look up, register and later remove the tab,
 * and any open tab with that name is closed first. Names are recorded in a NameRegistry keyed by
 * the current floorplan (or null) and the report type. A netlist update closes every report before
 * it is applied, and cleanup detaches the listeners and releases the registry.
 */
package ui.views.genericreport;

import com.jidesoft.grid.SortableTableModel.ColumnComparatorContextProvider;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.naming.NameRegistry;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportViewBase;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.TabInfo;

/** <p><b>Title:</b> GenericReportView</p>
  * <p><b>Description:</b> Report view for generic reports.</p>
  */
public class GenericReportView extends ReportViewBase implements HTclEventListener
{
   private ViewContext2 parentTab;

   public GenericReportView(TabInfo tabInfo, ViewContext2 parentTab)
   {
      super(tabInfo, parentTab);
      this.parentTab = parentTab;
      // Listening starts in the constructor, so events can arrive as soon as the view exists;
      // cleanup removes this listener.
      registerListeners();
  }

  @Override
  protected String getViewName() {
    return "GenericReportView";
  }

   @Override
   protected void init()
   {
      super.init();
   }

   protected void registerListeners()
   {
      HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
      eventBroker.addListener(RDITclEventType.HCR_REPORT_GEN, null, this);
      eventBroker.addListener(RDITclEventType.HCR_REPORT_DEL, null, this);
   }

   /**
    * Re-adding a name that is already open first closes the old tab, so at most one tab per report
    * name exists after the new one is added.
    */
   protected void addReport(String reportName, long reportPtr) {
      ReportContainer cachedItem = findReport(reportName);
      if (cachedItem != null) {
         closeReport((ReportTreePanel) cachedItem);
      }
      ReportRendering reportSource = new ReportRendering(reportName, reportPtr);
      ReportTreePanel panel = new ReportTreePanel(reportSource, this, true);

      String tip = panel.getTooltip();
      tabbedPane.addDocumentSimple(panel, tip, null);
      reports.add(panel);

      registerReport(reportName);
      showPanel(panel);
      tabbedPane.setVisible(true);
      // Refreshes the toolbars every 500 ms while a long task is running, and stops on the first tick
      // where none is.
      new ReportRefreshTimer(this, 500, true, 5, "timer");
   }

   protected String getReportType()
   {
      return "GenericReport";
   }

   protected void registerReport(String uniqueName)
   {
      // getFloorplanTab may return null when the base tab is not a ViewContext; a null design is
      // then passed, as in cleanup.
      Floorplan design = getFloorplanTab() != null ? getFloorplanTab().getFloorplan() : null;
      NameRegistry reports = NameRegistry.getOrCreate(design, getReportType());
      reports.add(uniqueName);
   }

   protected void unregisterReport(String uniqueName)
   {
      Floorplan design = getFloorplanTab() != null ? getFloorplanTab().getFloorplan() : null;
      NameRegistry reports = NameRegistry.getOrCreate(design, getReportType());
      reports.remove(uniqueName);
   }

   @Override
   protected void panelClosed(ReportContainer reportPanel)
   {
      closeReport((ReportTreePanel) reportPanel);
   }

   protected void closeReport(ReportTreePanel panel)
   {
      // The tab name serves as the report key for both removal and unregistration, so it must
      // equal the name used in addReport.
      String key = panel.getTabName();
      this.removeReport(key);
      unregisterReport(key);
      HSystem.trashcan();
   }

   protected ViewContext getFloorplanTab()
   {
      return (m_baseTab instanceof ViewContext) ? (ViewContext) m_baseTab : null;
   }

   protected ViewContext2 getParentTab() {
      return parentTab;
   }

   protected Project getProject() {
      return parentTab.getProject();
   }

   public void closeReportFor(ReportRendering reportSource)
   {
      if (reportSource != null)
      {
         ReportContainer cachedItem = findReport(reportSource.getReportName());
         if (cachedItem != null)
         {
            closePanel(cachedItem);
         }
      }
   }

   /**
    * Returns the report of the last panel in the reports list, or null when no report is open.
    */
   public ReportRendering getCurrentReport()
   {
      ReportTreePanel panel = null;
      if (reports.size() > 0)
      {
         panel = (ReportTreePanel) reports.get(reports.size() - 1);
      }
      return (panel == null) ? null : panel.getReportData();
   }

   // HTclEventListener implementation
   @Override
   public void handleTclEvent(HTclEvent evt)
   {
      RDITclEventType tclEventType = (RDITclEventType) evt.getType();
      switch (tclEventType)
      {
         case HCR_REPORT_GEN:
            long reportDataCPtr = evt.getDataCPtr(0);
            // A generated-report event carries two pointers: index 0 is the report data and index
            // 1 is a string vector of names, of which only the first is used. An empty vector or
            // an invalid name skips the event.
            StringVector reportNames = new StringVector(evt.getDataCPtr(1), false);
            StringIterator iter = reportNames.createIter();
            String reportName = iter.hasNext() ? iter.next() : null;
            if (Strings.isValid(reportName))
            {
               addReport(reportName, reportDataCPtr);
               if (parentTab != null)
                 parentTab.refreshViews();
            }
            break;
         case HCR_REPORT_DEL:
            // A delete event carries a single pointer to a string vector; only its first name is
            // removed, and unlike a close, the name is not unregistered here.
            reportDataCPtr = evt.getDataCPtr();
            StringVector report = new StringVector(reportDataCPtr, false);
            StringIterator it = report.createIter();
            reportName = (it.hasNext()) ? it.next() : null;
            if (Strings.isValid(reportName))
               this.removeReport(reportName);
            break;
         case NETLIST_UPDATE:
            if (evt.isBefore())
            {
               // Close all reports and report docking panels
               for (ReportContainer reportItem : new ArrayList<ReportContainer>(reports))
               {
                  closeReport((ReportTreePanel)reportItem);
                  tabbedPane.removeTab(reportItem);
               }
               reports.clear();
            } 
           break;
         default:
      }
   }

   @Override
   public void cleanup()
   {
      HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
      eventBroker.removeListener(this);
      // The registry is looked up with the same floorplan-or-null key used by registerReport, so
      // the registry released is the one the names were added to.
      NameRegistry reports = NameRegistry.getOrCreate(getFloorplanTab() != null ? getFloorplanTab().getFloorplan() : null, getReportType());
      reports.release();
      ViewContext tab = getFloorplanTab();
      if (tab != null) {
         tab.getFloorplan().removeEventListener(this);
         tab.getProject().removeEventListener(this);
      } else
         getParentTab().getProject().removeEventListener(this);
      super.cleanup();
   }

   /**
    * Shared static provider that every GenericReportTablePanel2 installs on its sortable model.
    */
   public static ColumnComparatorContextProvider columnComparatorContext = new NaturalOrderProvider();
}
