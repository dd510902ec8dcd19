package ui.views.timing;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.experiment.ExperimentRun;
import ui.data.timing.EntryTable;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportCardPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.views.BannerMessage;
import ui.views.ViewContext2;
import ui.views.ViewContext;

public abstract class TimingReportTab extends ReportContainer
{

   public TimingReportTab(Object obj, TimingReportTabs pane, boolean dockable)
   {
      super( obj, pane, dockable );
      navTree.expandAll();
   }

   /** Records whether this report belongs to the current run file. */

   @Override
   public void updateCurrentFile() {
      // Calls getTimingReport without checking for null, so it requires a report to be set.
      m_isCurrentFile = isCurrentFile(getTimingReport().getName());
   }

    /** Overriding default to access TimingReport object. */

    @Override
    public boolean isSaved() {
       return getTimingReport().isSaved();
    }

   @Override
   public boolean hasMissingObjects() {
      return getTimingReport().isElementNotFound();
   }

   /**
    * To be implemented to the title for each subclass.
    */

   public abstract String getTabTitle();

   /** Overridden to mark saved reports in the title. */

   @Override
   public String getDisplayName2()
   {
      String name = getDisplayName();
      // The "(saved)" marker is added only under the Synthetica look and feel.
      if (HLookAndFeel.isSyntheticaLNF() && (isFrozen() || isSaved()) ) {
         name += " (saved)";
      }
      return getReportTypeName() + " - " + name;
   }

   /** Overridden to only compute name as needed. */

   @Override
   public String getUniqueName()
   {
      // The unique name combines the viewer name and the display name, or is "untitled" when there
      // is no report.
      return getTimingReport() != null ? (getViewer().getName() + "_" + getDisplayName()) : "untitled";
   }

   /**
    * Returns the report name, or the name of the current run when the
    * report belongs to the current run file.
    */

   public String getDisplayName()
   {
      if(getTimingReport() == null) {
         return "";
      }
      String name = getTimingReport().getName();
      // The current run's report is shown under the run name instead of the report file name.
      return isCurrentFile(name) ? ((ViewContext2)parentTab.getBaseTab()).getCurrentRun().getName() : name;
   }

   /**
    * Returns the title of the report, which is the report name.
    */

   @Override
   public String getTabName() {
      return getReportName();
   }

   /**
    * Filters this report's results by the given text. Tabs that have nothing to filter keep this
    * empty default.
    */

   public void applyFilter(String filter)
   {
   }

   /** Accessor */

   public TimingReportTabs getTabs() {
      return (TimingReportTabs)parentTab;
   }

   /** Overridden to use special tree panel for timing-report tabs. */

   @Override
   protected NavigatorTree createNavTree() {
      return new BaseTreeView(this, null, PaResourceKeys.NavigableTimingReportTab_TIMING_REPORT_NAVIGATION_TREE);
   }

   protected HResource getNavigationTreeResource() {
      return PaResourceKeys.NavigableTimingReportTab_TIMING_REPORT_NAVIGATION_TREE;
   }

   /** 
    * Factory method; creates the navigator panel for this tab.
    */
   @Override
   protected ReportCardPanel createReportCards() {
      return new PanelBase(this);
   }

   /**
    * Add a General Information tab to the Navigation Tree.
    *
    * @param reportNode - report node parent of the general tab to be add
    * @param report - contains the actual content of the tab
    */
   protected void addGeneralInfoTab(ReportNode reportNode, EntryTable report)
   {
      ReportSectionPanel bct;

      bct = new GeneralInformationTab ( getViewer(),
					"General Information",
					report );
      // Child tabs are keyed by title, so a second "General Information" tab replaces the first
      // one in the map.
      childTabs.put(bct.getTitle(), bct);
      reportNode.add( new ReportNode(new NodeData(bct.getTitle(), null), false, false, true) );
   }

   /**
    * Returns the child tab with the given name, or null if there is none.
    * @param tabname - name of the child report tab
    */
   @Override
   public ReportSectionPanel getReport(String tabname) {
      return childTabs.get(tabname);
   }

   /**
    * returns an unique tab name based on the base-tab-name and the
    * existing tabs.
    * @param baseName - the given tab name
    * @param existingTabs - the  tabs exist in this report already
    */

   public static String uniqueTabName(String baseName, HashMap existingTabs)
   {
      StringBuilder sb;
      String tabName;
      int count;

      tabName = baseName;
      count = 0;
      // Tries "base (0)", "base (1)" and so on. After 1000 attempts it returns the last name
      // tried, which may still be taken.
      while (existingTabs.get(tabName) != null && count < 1000) {
	 sb = new StringBuilder();
	 sb.append(baseName).append(' ').append('(').append(count++).append(')');
	 tabName = sb.toString();
      }
      return tabName;
   }

   /**
    * Returns the viewer that holds the report tabs.
    */

   public ViewContext getViewer() { 
      return ((TimingReportTabs)parentTab).getViewer();
   }

   /** Accessor */

   public TimingReport getTimingReport() {
       return (reportData == null || !(reportData instanceof TimingReport)) ? null : (TimingReport) reportData;
   }

   /**
    * Return the report name, or an empty string if there is no report.
    */
   public String getReportName() {
      return getTimingReport() != null ? getTimingReport().getName() : "";
   }

   /**
    * Returns true if "name" matches the file name of the current run.
    */

   public boolean isCurrentFile(final String name) {
      ExperimentRun run = ( (ViewContext2)parentTab.getBaseTab() ).getCurrentRun();
      // Compares name with the run file name after removing ".rpx"; for example "run1.rpx" matches
      // "run1". Requires name to be non-null.
      return run != null && name.equals(new File(run.getTimingSummaryFile())
                  .getName()
                  .replace(".rpx",""));
   }

   /**
    * Return the result kind of this report.
    */
   public ReportKind getResults() {
      return getTimingReport() != null ? getTimingReport().getResultType() : ReportKind.NO_RESULTS;
   }


   /** Accessor */

   public int getViewIndex() {
      return viewIndex;
   }


   /**
    * Removes all child tabs and clears the navigation tree.
    */

   protected void clearTabs()
   {
      TreeNode2 root;
      Collection coll;
      Iterator iter;
      ReportSectionPanel box;

      root = navTree.getRootNode();
      if (root != null) {
         root.removeAllChildren();
      }
      coll = childTabs.values();
      iter = coll.iterator();
      while (iter.hasNext()) {
	 box = (ReportSectionPanel) iter.next();
	 // Each child tab is cleaned up before the map is emptied.
	 box.cleanup();
      }
      childTabs.clear();
      navTree.clear();
   }

   /**
    * Builds the tree and the sections again from the report: the child tabs are cleared, the root
    * node is built anew and its first section selected.
    */
   public void refreshContents()
   {
      clearTabs();
      TreeNode2 node = createRootNode();
      // A null root leaves the tree's model as clearTabs left it.
      if (node != null)
         navTree.setModel(new TreeListener(node, true));
      navTree.selectSectionByName(navTree.getFirstSectionName());
   }

    /**
     * The command the report is rerun with: the one the tab keeps, else its timing report's.
     */
    public String getCommand () {
       return outputPath != null ? outputPath : getTimingReport().getTimingParams().getCmdStr();
    }

    /**
     * Re-runs the report.
     */
    @Override
    public void rerun () {
       ((TimingResultsView)parentTab).rerunReport(this);
    }

    @Override
    protected BannerMessage createOutOfDateNotice() {
       return new BannerMessage("Report is out of date because timing data has been modified.",
	       	  PaResourceKeys.NavigableTimingReportTab_REPORT_OUT_OF_DATE_BECAUSE_TIMING);
    }


   @Override
   public void cleanup () {
      // Clearing reportData first makes a second call return at once. m_cleaningUp is set to
      // true only while the teardown runs.
      if(reportData == null) return;
      reportData = null;
      m_cleaningUp = true;
      clearTabs();
      childTabs = null;
      super.cleanup();
      m_cleaningUp = false;
   }

   protected HashMap<String, ReportSectionPanel> childTabs;
   protected int viewIndex;

}
