/*
 * Dockable view that holds find results as tabs of FindResultPanel, each wrapping a
 * CollectionWriter, with a toolbar for search, expand, collapse, group by hierarchy, schematic,
 * Show Tcl Command and Rerun. Reruns go through FindTask, which stores the command back on the
 * current tab. Tab changes reach onTabsChanged in FindViewTabs, which refreshes the title and
 * toolbar. Toolbar state comes from the current tab: whether it shows a table or a tree, which
 * panel type it holds, and whether it has a Tcl command. The listeners that the constructor
 * registers on the selection, project and Tcl event broker are removed in cleanup.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.dlg.common.SelectablePanel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.NetTreeTablePanel;
import ui.dlg.netview.InstanceTreePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.NetTablePanel;
import ui.dlg.netview.PblockTablePanel;
import ui.dlg.netview.PblockTreeTablePanel;
import ui.dlg.netview.InstTermPinsTreePanel;
import ui.dlg.netview.SignalTreeModel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.netlistview.CollectionWriter;
import ui.views.signaltree.SignalTablePanel;

public abstract class FindView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener, TabbedFrameListener {
	
	 /**
	  * Set in the constructor before createPanels runs, since createToolBar reads isFloorplan from
	  * it.
	  */
	 transient ViewContext2 context;
	 protected long lastActivity;
     private static final String findOptionsKey = "_find_options";
     private static final String showTclCmdKey = "SHOW_TCL_CMD";
	     private static final String rerunTclCmdKey = "RERUN_TCL_CMD";

	     /**
	      * Its selected tab is the current tab that most toolbar actions and listeners work on.
	      */
	     protected TabbedFrameBase tabbedPane;
	     private JideButton searchButton;
	     /**
	      * Package-visible so that FindTask and ShowTclCommandListener can read and set it.
	      */
	     ResourceToggleButton showTclCmdButton;

	public FindView(ViewContext2 viewContext2) {
		super(ViewType.FIND, viewContext2);
		  context = viewContext2;
	      // Each registration made here has a matching removal in cleanup.
	      viewContext2.getSelection().addEventListener(this);
	      viewContext2.getProject().addEventListener(this);
	      HTclEventBroker broker = HTclEventBroker.sharedInstance();
	      broker.addListener(RDITclEventType.SIGNAL_ADD, this.context.getDesign(), this);
	      broker.addListener(RDITclEventType.NETLIST_UPDATE, this.context.getProject(), this, false);
	      this.createPanels();
		
	}
	
	private void createPanels() {
	      String paneName = "Tabbed Pane";
	      // The tab pane is built before the toolbar, and both are placed only after the layout is
	      // set.
	      this.tabbedPane = this.createTabPane();
	      this.initTabbedPane(this.tabbedPane, getDockingManager());
	      this.tabbedPane.setName("FindView");
	      this.setLayout(new BorderLayout());
	      // The toolbar goes north under the Synthetica look and feel with horizontal orientation,
	      // and down the west side otherwise.
	      this.m_toolBar = this.createToolBar();
	      if (HLookAndFeel.isSyntheticaLNF()) {
	         this.m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
	         this.add(this.m_toolBar, "North");
	      } else {
	         this.add(this.m_toolBar, "West");
	      }

	      this.add(this.tabbedPane);
	   }
	
	/**
	 * Gives the focus back to the result tabs, after a result panel was closed.
	 */
	public void resetFocus() {
		if (this.tabbedPane != null) {
			this.tabbedPane.requestFocusInWindow();
		}
	}

	public void updateTitle() {
	      this.updateTitle(this.tabbedPane);
	   }
	
	 private TabbedFrameBase createTabPane() {
	      return new FindViewTabs(this, this.m_baseTab, this, this.m_view.getResource());
	   }
	
	 /**
	  * Returns the second piece of a title split at '-', trimmed, or the title unchanged when it
	  * has no '-' or splits into only one piece. If splitc cuts at each '-', "Find - Nets" gives
	  * "Nets" and "A - B - C" gives "B", since later pieces are dropped.
	  */
	 private String extractTitle(String str) {
	      if (str.contains("-")) {
	         String[] strs = Strings.splitc(str, "-");
	         if (strs.length > 1) {
	            return strs[1].trim();
	         }
	      }

	      return str;
	   }

	   /**
	    * Unlike extractTitle, this checks every piece after the first, so a three-part title can
	    * also match on its third piece; a title without '-' never matches.
	    */
	   private boolean titleMatches(String tabTitle, String title) {
	      if (tabTitle.contains("-")) {
	         String[] strs = Strings.splitc(tabTitle, "-");
	         if (strs.length > 1) {
	            for(int i = 1; i < strs.length; ++i) {
	               if (strs[i].trim().equals(title)) {
	                  return true;
	               }
	            }
	         }
	      }

	      return false;
	   }
	   
	   /**
	    * Clears the panel's filters and then marks them as applied.
	    */
	   private void clearFilters2(FindResultPanel findPanel) {
		      findPanel.getFilterable().clearFilters();
		      findPanel.getFilterable().setFiltersApplied(true);
		   }

	   /**
	    * Copies every item of the current tab into a new objects view in the composite tab, titled
	    * with the tab's extracted title. Only the five listed table panel types and the five
	    * listed tree types are handled. With no tabs, a null panel or any other panel type, it
	    * does nothing. The last argument passed to showObjectsView is true for tables and false
	    * for trees.
	    */
	   final void sendItemsToView() {
	      if (this.tabbedPane.getTabCount() != 0) {
	         FindResultPanel findPanel = this.getCurrentTab();
	         SelectablePanel selectablePanel;
	         ArrayList al;
	         int ii;
	         SelectableTreeTableBase stp;
	         if (findPanel.getResultsView().isTableView()) {
	        	// Filters are cleared before the items are counted and read from the table panel.
	        	this.clearFilters2(findPanel);
	            selectablePanel = findPanel.getResultsView().getSelectablePanel();
	            if (selectablePanel == null) {
	               return;
	            }

	            if (!(selectablePanel instanceof NetDialog) && !(selectablePanel instanceof NetTablePanel) && !(selectablePanel instanceof PblockTablePanel) && !(selectablePanel instanceof InstTermTablePanel) && !(selectablePanel instanceof SignalTablePanel)) {
	               return;
	            }

	            al = new ArrayList(selectablePanel.getNumItems());

	            for(ii = 0; ii < selectablePanel.getNumItems(); ++ii) {
	               al.add(selectablePanel.getObject(ii));
	            }

	            this.context.asCompositeTab().showObjectsView(al, this.extractTitle(findPanel.getTitle()), true, true);
	         } else if (findPanel.getResultsView().isTreeView()) {
	            stp = findPanel.getResultsView().getCurrentTreePanel();
	            if (stp == null) {
	               return;
	            }

	            if (!(stp instanceof InstanceTreePanel) && !(stp instanceof NetTreeTablePanel) && !(stp instanceof PblockTreeTablePanel) && !(stp instanceof InstTermPinsTreePanel) && !(stp instanceof SignalTreeModel)) {
	               return;
	            }

	            al = new ArrayList(stp.getNumItems());

	            for(ii = 0; ii < stp.getNumItems(); ++ii) {
	               al.add(stp.getItem2(ii));
	            }

	            this.context.asCompositeTab().showObjectsView(al, this.extractTitle(findPanel.getTitle()), true, false);
	         }
	      }

	   }

	   /**
	    * The button ids given here are the keys that setButtonEnabled, getButton and
	    * ExpandCollapseAction use later. The expand and collapse buttons share one action
	    * instance.
	    */
	   private ToolBar createToolBar() {
	      this.m_toolBar = new ToolBar(ViewType.FIND, this, this.m_baseTab);
	      this.searchButton = AbstractSearchablePanel.createSearchButton(this.m_toolBar, this, "_find_options");
	      ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
	      this.m_toolBar.addButton("collapse_all", "Collapse All", PAResourceEtoH.FindView_COLLAPSE_ALL, this, expandCollapseAction, "_find_options");
	      this.m_toolBar.addButton("expand_all", "Expand All", PAResourceEtoH.FindView_EXPAND_ALL, this, expandCollapseAction, "_find_options");
	      GroupByHierarchyAction groupByHierarchyAction = new GroupByHierarchyAction(this);
	      this.m_toolBar.addButton("groupbytype", "Group by Hierarchy", PAResourceEtoH.FindView_GROUP_BY_HIERARCHY, this, groupByHierarchyAction, "_find_options");
	      this.m_toolBar.addCommandButton(ActionCommand.SCHEMATIC, this, "_find_options");
	      if (this.context.isFloorplan()) {
	         this.m_toolBar.createMarkButton();
	      }

	      // Vertical orientation applies to the buttons added from here on; createPanels later
	      // sets it to horizontal under Synthetica.
	      this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
	      RerunAction rerunTclAction = new RerunAction(this);
	      this.showTclCmdButton = this.m_toolBar.addToggleButton("SHOW_TCL_CMD", HIcon.INFORMATION, "Show Tcl Command", PAResourceEtoH.FindView_SHOW_TCL_COMMAND);
	      this.showTclCmdButton.addItemListener(new ShowTclCommandListener(this));
	      this.m_toolBar.createActionButton("RERUN_TCL_CMD", "Rerun", HIcon.REFRESH, PAResourceEtoH.FindView_RERUN, this, rerunTclAction, "_find_options", 0);
	      return this.m_toolBar;
	   }

	   /**
	    * Works on the current tab, and a null or empty command starts nothing. It is called from
	    * the Rerun button, which updateToolbar enables only for a current tab that holds a
	    * command, and from a panel's banner.
	    */
	   final void rerunTclCommand() {
	      String tclCommand = this.getCurrentTab().getTclCommand();
	      if (tclCommand != null && tclCommand.length() != 0) {
	         FindTask task = new FindTask(this, tclCommand);
	         (new TaskDialog(this.getTopLevelFrame(), task)).startLongTask();
	      }
	   }

	   /**
	    * For a table view, group-by is enabled only for the same five panel types that
	    * sendItemsToView accepts and is then shown unselected, while expand and collapse are
	    * disabled. For a tree view, all three are enabled and group-by is shown selected. With no
	    * current tab, or a view that is neither a table nor a tree, nothing changes.
	    */
	   private void updateToolbarState() {
	      FindResultPanel panel = this.getCurrentTab();
	      if (panel != null) {
	         SelectablePanel selectablePanel;
	         if (panel.getResultsView().isTableView()) {
	            selectablePanel = panel.getResultsView().getSelectablePanel();
	            if (!(selectablePanel instanceof NetDialog) && !(selectablePanel instanceof NetTablePanel) && !(selectablePanel instanceof PblockTablePanel) && !(selectablePanel instanceof InstTermTablePanel) && !(selectablePanel instanceof SignalTablePanel)) {
	               this.m_toolBar.setButtonEnabled("groupbytype", false);
	            } else {
	               this.m_toolBar.setButtonEnabled("groupbytype", true);
	            }

	            if (this.m_toolBar.isButtonEnabled("groupbytype")) {
	               this.m_toolBar.getButton("groupbytype").setSelected(false);
	            }

	            this.m_toolBar.setButtonEnabled("expand_all", false);
	            this.m_toolBar.setButtonEnabled("collapse_all", false);
	         } else if (panel.getResultsView().isTreeView()) {
	            this.m_toolBar.setButtonEnabled("groupbytype", true);
	            this.m_toolBar.getButton("groupbytype").setSelected(true);
	            this.m_toolBar.setButtonEnabled("expand_all", true);
	            this.m_toolBar.setButtonEnabled("collapse_all", true);
	         }
	      }

	   }

	   @Override
	   public void updateToolbar() {
	      // If this changes the toggle, ShowTclCommandListener fires and writes the same value
	      // back to the current tab's command panel.
	      this.showTclCmdButton.setSelected(this.getCurrentTab() != null && this.getCurrentTab().isInfoVisible());
	      // Show and Rerun are usable only when a current tab holds a Tcl command.
	      this.showTclCmdButton.setEnabled(this.getCurrentTab() != null && this.getCurrentTab().getTclCommand() != null);
	      this.m_toolBar.setButtonEnabled("RERUN_TCL_CMD", this.getCurrentTab() != null && this.getCurrentTab().getTclCommand() != null);
	      this.updateToolbarState();
	      this.m_toolBar.updateToolbar();
	      super.updateToolbar();
	   }

	   /**
	    * Returns the last tab's component, or null when there are no tabs.
	    */
	   public Component getLastComponent() {
	      int tabCount = this.tabbedPane.getTabCount();
	      return tabCount > 0 ? this.tabbedPane.getTabComponent(tabCount - 1) : null;
	   }


	   /**
	    * Compares against each FindResultPanel's own title, not the displayed tab text, so the row
	    * count that buildTabTitle appends does not matter. A name matches when it equals the
	    * extracted second piece or any later piece, and the first match wins. A name that
	    * Strings.isValid rejects returns null without a search.
	    */
	   public Component findTabByTitle(String name) {
	      if (Strings.isValid(name)) {
	         int tabCount = this.tabbedPane.getTabCount();

	         for(int ii = 0; ii < tabCount; ++ii) {
	            FindResultPanel panel = (FindResultPanel)this.tabbedPane.getTabComponent(ii);
	            String tabTitle = panel.getTitle();
	            String strippedTabTitle = this.extractTitle(tabTitle);
	            if (strippedTabTitle.equals(name) || this.titleMatches(tabTitle, name)) {
	               return panel;
	            }
	         }
	      }

	      return null;
	   }

	   public int getTabCount() {
	      return this.tabbedPane.getTabCount();
	   }

	   public void removeTab(Component findPanel) {
	      this.tabbedPane.removeTab((JComponent)findPanel);
	   }

	   /**
	    * Builds a new result panel, registers it with the shared search button, and adds it as the
	    * selected tab; under Synthetica the tab gets no icon.
	    */
	   public Component addTab(String title, HIcon icon, CollectionWriter view) {
	      FindResultPanel findPanel = new FindResultPanel(this, view, title);
	      AbstractSearchablePanel.registerSearchPanel(this.searchButton, findPanel);
	      String tabTitle = this.buildTabTitle(findPanel);
	      this.tabbedPane.addDocumentSimple(findPanel, tabTitle, HLookAndFeel.isSyntheticaLNF() ? null : icon);
	      this.tabbedPane.setSelectedComponent(findPanel);
	      return findPanel;
	   }

	   /**
	    * Looks up the tab by the extracted title, so a title such as "Find - Nets" reaches a tab
	    * whose title has "Nets" as a later piece, and that tab must already exist. The first
	    * CollectionWriter in its content panel is swapped for the new view, and the search panel,
	    * row count and search button are reset. If no CollectionWriter is found, the tab is
	    * returned unchanged.
	    */
	   public Component replaceTabContent(String title, HIcon icon, CollectionWriter view) {
	      FindResultPanel findPanel = (FindResultPanel)this.findTabByTitle(this.extractTitle(title));
	      Component comp = null;
	      Component[] components = findPanel.getContentPanel().getComponents();
	      int count = components.length;

	      for(int i = 0; i < count; ++i) {
	         Component next = components[i];
	         if (next instanceof CollectionWriter) {
	            comp = next;
	            break;
	         }
	      }

	      if (comp != null) {
	         // Both the field and the displayed component are switched, so the panel's getters see
	         // the new view.
	         findPanel.setResultsView(view);
	         findPanel.getContentPanel().remove(comp);
	         findPanel.getContentPanel().add(view, "Center");
	         findPanel.setSearchPanel(findPanel.createSearchPanel());
	         findPanel.updateRowCountLabel();
	         findPanel.addNotify();
	         // The shared search button is deselected because the search panel was just rebuilt.
	         this.searchButton.setSelected(false);
	         findPanel.getContentPanel().revalidate();
	      }

	      return findPanel;
	   }

	   /**
	    * With no current tab the command is dropped, but the toolbar is still refreshed.
	    */
	   public void setTclCommand(String tclCommand) {
	      FindResultPanel tab = this.getCurrentTab();
	      if (tab != null) {
	         tab.setTclCommand(tclCommand);
	      }

	      this.updateToolbar();
	   }

	   private String buildTabTitle(FindResultPanel panel) {
	      // For example, a title "Nets" with 12 rows gives "Nets (12)".
	      return panel.getTitle() + " (" + panel.getTableSize() + ")";
	   }

	   @Override
	   public void actionPerformed(ActionEvent e) {}

	   @Override
	   public boolean isEmpty() {
	      return this.tabbedPane.getTabCount() == 0;
	   }

	   /**
	    * Calls updateTitle once for each tab; with no tabs nothing is refreshed.
	    */
	   final void refreshTitles() {
	      int tabCount = this.tabbedPane.getTabCount();

	      for(int ii = 0; ii < tabCount; ++ii) {
	         this.updateTitle();
	      }

	   }

	   @Override
	   public void cleanup() {
	      // Each tab is cleaned up before the view's listeners are removed and the base view
	      // cleans up.
	      int tabCount = this.tabbedPane.getTabCount();

	      for(int ii = 0; ii < tabCount; ++ii) {
	         ((FindResultPanel)this.tabbedPane.getTabComponent(ii)).cleanup();
	      }

	      this.context.getSelection().removeEventListener(this);
	      this.context.getProject().removeEventListener(this);
	      HTclEventBroker.sharedInstance().removeListener(this);
	      super.cleanup();
	   }

	   @Override
	   public void handleEvent(FrameworkEvent hEvent) {
	      // Only events of type 7 cause a toolbar refresh; all other types are ignored.
	      switch(hEvent.getType()) {
	      case 7:
	         this.updateToolbar();
	      }

	   }

	   protected void refreshView() {
	      this.refreshTitles();
	      this.tabbedPane.refreshTabs();
	      this.updateToolbar();
	      this.repaint();
	   }

	   /**
	    * Returns null when the tab pane is not built yet, nothing is selected, or the selected tab
	    * is not a FindResultPanel.
	    */
	   final FindResultPanel getCurrentTab() {
	      JComponent tab = this.tabbedPane != null ? this.tabbedPane.getSelectedTab() : null;
	      return tab instanceof FindResultPanel ? (FindResultPanel)tab : null;
	   }

	   @Override
	   public void closeRequested(JComponent tab) {
	      // A tab is not removed while the base tab's checkBackgroundProgressBar reports true.
	      if (tab instanceof FindResultPanel && !this.getBaseTab().checkBackgroundProgressBar()) {
	         this.removeTab(tab);
	      }

	   }

	   @Override
	   public void viewClosed() {
	      // Ends when no tab is current. If closeRequested refuses to remove one because a
	      // background task is running, the loop stops and leaves the remaining tabs open.
	      while(this.getCurrentTab() != null) {
	         FindResultPanel current = this.getCurrentTab();
	         this.closeRequested(current);
	         if (this.getCurrentTab() == current) {
	            break;
	         }
	      }

	   }

	   @Override
	   public void updateDockableFrame(DockableFrame f) {
		      // The close action is replaced only when the view already has a dockable frame;
		      // closing the frame then also closes the result tabs through viewClosed.
		      super.updateDockableFrame(f);
		      if (this.getDockableFrame() != null) {
		         f.setCloseAction(new ViewCloseAction(this, f));
		      }

		   }

		 
}
