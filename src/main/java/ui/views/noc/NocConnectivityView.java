/*
 * Shows NoC QoS results in a tree table (NocQosTablePanel) under a toolbar of search,
 * expand/collapse, QoS filter toggles and a scroll-to-selection checkbox, with a warning banner
 * when the NoC solution is out of date. The constructor builds the panels, then registers for Tcl
 * compile and location-constraint events, netlist and selection events and NoC solution state
 * changes; cleanup removes these. Compile start events clear the table after saving its expanded
 * rows, and compile finish events rebuild it and restore them. Every Tcl event and every false
 * solution state also re-evaluates the banner.
 */
package ui.views.noc;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.model.StateListener;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * A view that displays the NoC compiled results.
 *
 */
public class NocConnectivityView extends BaseView implements StateListener, HTclEventListener, FrameworkEventListener {
   private static final int VALUE_0 = 0;

   private static final int VALUE_1 = 1;

   private static final int VALUE_2 = 2;

   private static final int VALUE_3 = 3;

   private static final int VALUE_4 = 4;

   private static final int VALUE_5 = 5;

   private static final int VALUE_6 = 6;

   private static final int VALUE_7 = 7;

   private static final int VALUE_8 = 8;

   private static final int VALUE_9 = 9;

   /**
    * Key passed to the search button and to both expand/collapse buttons on the toolbar.
    */
   private static final String NOC_CONNECTIVITY_VIEW_KEY = "_noc_connectivity_view";
   ViewContext2 workspace;
   SelectionModel m_selection;
   private Project m_project;
   NocQosTablePanel treePanel;
   ResourceCheckBox scrollToSelectedItem;
   ButtonBase filterBar;
   NocFilterToggleItem meetsQosFilter;
   private NocFilterToggleItem unmetReadBandwidthFilter;
   private NocFilterToggleItem unmetReadLatencyFilter;
   private NocFilterToggleItem unmetWriteBandwidthFilter;
   private NocFilterToggleItem unmetWriteLatencyFilter;
   private HLabel statusLabel;
   HLabel estimatedPowerLabel;
   private StaleBanner outOfDateBanner;
   /**
    * Holds the five QoS filter toggles in toolbar order; filled by createFilters.
    */
   ArrayList<NocFilterToggleItem> qosFilters = new ArrayList<>();
   
   public NocConnectivityView(ViewContext2 wp) {
	  super(ViewType.NOC_CONNECTIVITY, wp);
      workspace = wp;
      m_selection = wp.getSelection();
      m_project = wp.getProject();
      // treePanel must be set here, before the rebuildRows call at the end of the constructor.
      add(createTreePanel(), BorderLayout.CENTER);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(createToolbar(), BorderLayout.NORTH);
      // The banner must exist before updateBanner runs, because updateBanner reads its visibility.
      panel.add(createOutOfDateBanner(), BorderLayout.SOUTH);
      add(panel, BorderLayout.NORTH);
      updateToolbar();

      // The compile listener and the solution state listener are registered only when the design
      // has a NoC solution; cleanup drops them under the same check.
      if (this.workspace.getDesign().getNocSolution() != null) {
		  HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_NOC_COMPILE, null, this);
	  }
	  
	   // Location-constraint and compile start/finish events are received only for the workspace's
	   // floorplan, so without a floorplan only RSB_NOC_COMPILE reaches handleTclEvent.
	   if(this.workspace.getFloorplan() != null) {
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this.workspace.getFloorplan(), this);
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this.workspace.getFloorplan(), this);
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, this.workspace.getFloorplan(), this);
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.NOC_COMPILE_STARTED, this.workspace.getFloorplan(), this);
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.NOC_COMPILE_FINISHED, this.workspace.getFloorplan(), this);
	      HTclEventBroker.sharedInstance().addListener(RDITclEventType.ME_COMPILE_STARTED, this.workspace.getFloorplan(), this);
		  HTclEventBroker.sharedInstance().addListener(RDITclEventType.ME_COMPILE_FINISHED, this.workspace.getFloorplan(), this);
	   }
	   
       if(this.workspace.getNetlist() != null)
	      this.workspace.getNetlist().addEventListener(this);
	   if(this.workspace.getDesign().getNocSolution() != null)
		  this.workspace.getDesign().getNocSolution().addStateListener(this);
	   
       m_selection.addEventListener(this);
       // Fills the table once the listeners are in place, then sets the banner from the current
       // out-of-date state.
       treePanel.rebuildRows();
       updateBanner();
   }
   
   /**
    * Rebuilds the rows from current data without touching expanded state; reloadTree wraps this
    * with a save and a restore.
    */
   public void refresh(){
	   treePanel.rebuildRows();
   }

   private NocQosTablePanel createTreePanel() {
      treePanel = new NocQosTablePanel(this, workspace);
      return treePanel;
   }

   @Override
   public void updateDockableFrame(DockableFrame dockableFrame) {
      dockableFrame.setTabTitle("NoC QoS");
      super.updateDockableFrame(dockableFrame);
   }

   private ToolBar createToolbar() {
      m_toolBar = new ToolBar(ViewType.NOC_CONNECTIVITY, workspace);
      AbstractSearchablePanel.createSearchButton(m_toolBar, this, NOC_CONNECTIVITY_VIEW_KEY, false);
      // One ExpandCollapseAction instance serves both buttons, which differ only by the name
      // strings passed with them.
      ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
      m_toolBar.addButton("collapse_all", "Collapse All", PaResourceKeys.NocConnectivityView_COLLAPSE_ALL, this, expandCollapseAction, NOC_CONNECTIVITY_VIEW_KEY);
      m_toolBar.addButton("expand_all", "Expand All", PaResourceKeys.NocConnectivityView_EXPAND_ALL, this, expandCollapseAction, NOC_CONNECTIVITY_VIEW_KEY);
      m_toolBar.addSeparator();
      createFilters();
      m_toolBar.addComponent(filterBar.getToolBarComponent());
      // This separator is added only with a floorplan, just before the scroll checkbox.
      if (workspace.getFloorplan() != null) {
         m_toolBar.addSeparator();
      }

      ArrayList controls = new ArrayList();
      String text = "Scroll to selected objects";
      scrollToSelectedItem = new ResourceCheckBox(new AutoScrollToSelectionAction(this), PaResourceKeys.NocConnectivityView_SCROLL_TO_SELECTED_OBJECTS);
      // Auto-scroll to the selection is on by default.
      scrollToSelectedItem.setSelected(true);
      controls.add(scrollToSelectedItem);
      m_toolBar.addComponents(controls);
      return m_toolBar;
   }
   
   private StaleBanner createOutOfDateBanner() {
	   // Hidden until updateBanner finds the solution out of date; the items set here are replaced
	   // by updateBanner each time it shows the banner.
	   outOfDateBanner = new StaleBanner(false);
	   outOfDateBanner.setVisible(false);
	   outOfDateBanner.setLevel(BannerLevel.WARNING);
	   
	   ArrayList<BannerMessage> messages = new ArrayList<BannerMessage>();
	   messages.add(new BannerMessage("NoC solution is out-of-date.", (HResource) null));
	   String button_update = "Update NoC Solution";
	   messages.add(new BannerMessage("Update", new RunCompilerAction(this), (HResource) null));
	   outOfDateBanner.setItems(messages);
       return outOfDateBanner;
   }

   private void createFilters() {
      // filterBar is a NocRefreshAction; the label and each toggle are added to it in display
      // order, and createToolbar embeds its component afterwards.
      filterBar = new NocRefreshAction(this, "drc_view_filter", workspace);
      HLabel label = new HLabel("All QoS requirements met", HIcon.CHECKMARK_GREEN.getIcon(), PaResourceKeys.NocConnectivityView_ALL_QOS_REQUIREMENTS_MET);
      label.setBorder(SwingUtils.createEmptyBorder(5, 20, 5, 0));
      filterBar.addLabel(label);

      String text = "Meets QoS";
      DesignPositiveFilter item1 = new DesignPositiveFilter(this);
      // Each toggle pairs a filter object with its text, icon and resource key, and is created
      // with its last argument true.
      meetsQosFilter = new NocFilterToggleItem(this, item1, text, HIcon.CHECKMARK_GREEN, PaResourceKeys.NocConnectivityView_MEETS_QOS, null, true);
      filterBar.addItem(meetsQosFilter);

      String text1 = "Unmet read bandwidth";
      ReadBandwidthViolationFilter item2 = new ReadBandwidthViolationFilter(this);
      unmetReadBandwidthFilter = new NocFilterToggleItem(this, item2, text1, HIcon.WARNING, PaResourceKeys.NocConnectivityView_UNMET_READ_BANDWIDTH, null, true);
      filterBar.addItem(unmetReadBandwidthFilter);

      String text2 = "Unmet read latency";
      ReadLatencyViolationFilter item3 = new ReadLatencyViolationFilter(this);
      unmetReadLatencyFilter = new NocFilterToggleItem(this, item3, text2, HIcon.WARNING, PaResourceKeys.NocConnectivityView_UNMET_READ_LATENCY, null, true);
      filterBar.addItem(unmetReadLatencyFilter);

      String text3 = "Unmet write bandwidth";
      WriteBandwidthViolationFilter item4 = new WriteBandwidthViolationFilter(this);
      unmetWriteBandwidthFilter = new NocFilterToggleItem(this, item4, text3, HIcon.WARNING, PaResourceKeys.NocConnectivityView_UNMET_WRITE_BANDWIDTH, null, true);
      filterBar.addItem(unmetWriteBandwidthFilter);

      String text4 = "Unmet write latency";
      WriteLatencyViolationFilter item5 = new WriteLatencyViolationFilter(this);
      unmetWriteLatencyFilter = new NocFilterToggleItem(this, item5, text4, HIcon.WARNING, PaResourceKeys.NocConnectivityView_UNMET_WRITE_LATENCY, null, true);
      filterBar.addItem(unmetWriteLatencyFilter);

      // Same order as on the filter bar: the met filter first, then the four unmet read/write
      // bandwidth and latency filters.
      qosFilters.add(meetsQosFilter);
      qosFilters.add(unmetReadBandwidthFilter);
      qosFilters.add(unmetReadLatencyFilter);
      qosFilters.add(unmetWriteBandwidthFilter);
      qosFilters.add(unmetWriteLatencyFilter);
      
      estimatedPowerLabel = new HLabel("Estimated Power: N/A", PaResourceKeys.NocConnectivityView_ESTIMATED_POWER);
      estimatedPowerLabel.setBorder(SwingUtils.createEmptyBorder(5, 2, 5, 0));
   }
   
   @Override
   public void handleEvent(FrameworkEvent event) {
      // Event type 41 clears the table and 42 reloads it; every other type is ignored.
      switch (event.getType()) {
      default:
         break;
      case 41:
    	 clearTree();
         break;         
      case 42:
    	 reloadTree();
         break;
      }
   }
   
   @Override
   public void handleTclEvent(HTclEvent htcleventetype) {
	   RDITclEventType type = (RDITclEventType) htcleventetype.getType();
	   // Reload on the after-phase of RSB_NOC_COMPILE or on a NoC or ME compile finish; clear on
	   // its before-phase or on a compile start. Location-constraint events match neither branch
	   // and only refresh the banner.
	   if((type.equals(RDITclEventType.RSB_NOC_COMPILE) && htcleventetype.isAfter()) || type.equals(RDITclEventType.NOC_COMPILE_FINISHED) || type.equals(RDITclEventType.ME_COMPILE_FINISHED)) {
		   reloadTree();
	   }else if((type.equals(RDITclEventType.RSB_NOC_COMPILE) && htcleventetype.isBefore()) || type.equals(RDITclEventType.NOC_COMPILE_STARTED) || type.equals(RDITclEventType.ME_COMPILE_STARTED)){
		   clearTree();
	   }
	   updateBanner();
   }
   
   @Override
   public void onStateChanged(boolean state) {
      // Only a false state re-checks the banner; a true state leaves it as it is.
      if (!state) {
         updateBanner();
      }
   }
   
   private boolean isSolutionOutOfDate() {
      // The floorplan's flag decides whenever a floorplan exists; otherwise the solution's dirty
      // flag, or false when there is no NoC solution.
      if (workspace.getFloorplan() != null) {
	     return workspace.getFloorplan().isNocSolutionOutOfDate();
	  }else {
		  return (workspace.getDesign().getNocSolution() != null) && workspace.getDesign().getNocSolution().isNocSolutionDirty();
	  }
   }
   
   private void updateBanner() {
	  boolean isOutOfDate = isSolutionOutOfDate();
	  // Returns early when the banner already matches, so the message list is rebuilt only on a
	  // hidden-to-visible change; a stale-to-current change just hides it.
	  if (outOfDateBanner.isVisible() == isOutOfDate) return;
      outOfDateBanner.setVisible(isOutOfDate);
      if (isOutOfDate) {
         ArrayList<BannerMessage> m = new ArrayList<BannerMessage>();
         m.add(new BannerMessage("NoC solution is out-of-date.", (HResource) null));
         String button_update = "Update NoC Solution";
         m.add(new BannerMessage("Update", new NocCompileAction(this), (HResource) null));
         outOfDateBanner.setItems(m);
      }
   }
   
   private void clearTree() {
	  // The expanded state is saved only when rows exist, so clearing an already empty table keeps
	  // the state saved earlier.
	  if(treePanel.getTreeTable().getModel().getRowCount() > VALUE_0) {
	      treePanel.saveExpandedState();
	      treePanel.getTreeTable().getTreeTableModel().clear();
	  }
   }
   
   private void reloadTree() {
	  // Example: a NoC compile start saves the expanded rows and empties the table; at the finish,
	  // once clearTree has emptied it, nothing is saved over that state, the rows are rebuilt and
	  // the state from the start is restored.
	  if(treePanel.getTreeTable().getTreeTableModel().getRowCount() > VALUE_0) {
	      treePanel.saveExpandedState();
	  }
	  refresh();
	  treePanel.restoreExpandedState();
   }

   /**
    * Delegates to the table panel to bring the selectable's row into view.
    */
   final void showSelectable(Selectable selectable) {
      treePanel.makeVisible(selectable);
   }

   @Override
   public void cleanup() {
      // Removals mirror the constructor; the netlist and NoC solution are checked for null again
      // because they were registered only when present.
      treePanel.cleanup();
	  HTclEventBroker.sharedInstance().removeListener(this);
      m_selection.removeEventListener(this);
      if(workspace.getNetlist() != null)
	      workspace.getNetlist().removeEventListener(this);
	  if(workspace.getDesign().getNocSolution() != null)
	      workspace.getDesign().getNocSolution().removeStateListener(this);
      super.cleanup();
   }
}
