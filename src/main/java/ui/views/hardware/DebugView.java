/*
 * Shows the debug cores and debug nets panels as two tabs, with a toolbar whose layout and buttons
 * depend on whether the Synthetica look and feel is active. The constructor builds the core
 * manager's graphs, the tabs, the toolbar, the shared search button and the listeners, in that
 * order, and cleanup undoes the listener registrations. Tcl debug events from the floorplan update
 * the panels piece by piece, while framework events repaint the view or bracket bulk updates
 * through the updating flag. Toolbar actions and the toolbar's button visibility both act on
 * whichever tab is selected.
 */
package ui.views.hardware;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugCoreVector;
import ui.data.chipscope.DebugGraph;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortVector;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Debug view
 * 
 * This view is used to display both the Debug Cores and Debug Nets tables.
 */
public class DebugView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener {

  /**
   * Key passed with the search button and with each toolbar button built in createToolbar.
   */
  private static final String DEBUG_VIEW_KEY = "_debug_view";
  private Project m_project;
  private ViewContext2 mainWindowContext;
  /**
   * The cores panel is added first and so sits at index 0, which getComponent and
   * DebugToolbar.updateToolbar use to tell the two tabs apart.
   */
  TabbedPane tabs;
  ui.dlg.clockdomain.DebugCoresTreeDialog debugCoresPanel;
  ui.dlg.clockdomain.DebugNetsTreePanel debugNetsPanel;

  /** True between the start and the end of an update, while the tables are cleared */
  private boolean updating;
  /**
   * Created only under the Synthetica look and feel and null otherwise, which AutoExpandListener
   * checks before reading it.
   */
  ResourceCheckBox autoExpandAction;
  
  /**
   * Constructor
   * 
   * @param viewContext
   */
  public DebugView(ViewContext2 viewContext) {
    super(ViewType.DEBUG, viewContext);

    this.mainWindowContext = viewContext;
    m_project = viewContext.getProject();

    initialize();
  }

  private void initialize() {

    // Builds the graph and the assignment graph, which the DEBUG_GRAPH_STALE handler later fetches
    // back through getGraph and getAssignGraph to update.
    DebugCoreMgr coreMgr = mainWindowContext.getProject().getDebugCoreMgr(mainWindowContext.getNetlist());
    coreMgr.createGraph();
    coreMgr.createAssignGraph();

    setLayout(new BorderLayout());

    // Create the tabbed pane
    add(createTabbedPane(), BorderLayout.CENTER);

    // createToolbar leaves the toolbar vertical for the west edge, and under Synthetica it is
    // turned horizontal and placed at the top.
    ToolBar toolBar = createToolbar();
    String position = BorderLayout.WEST;
    if (HLookAndFeel.isSyntheticaLNF()) {
      position = BorderLayout.NORTH;
      toolBar.setOrientation(SwingConstants.HORIZONTAL);
    }
    // Must follow createTabbedPane and createToolbar, because DebugToolbar.updateToolbar reads the
    // selected tab index and this view's updateToolbar uses m_toolBar.
    updateToolbar();
    add(toolBar, position);

    // The one search button is registered for both panels, so a search applies to either tab.
    AbstractSearchablePanel.registerSearchPanel(getSearchButton(), debugCoresPanel);
    AbstractSearchablePanel.registerSearchPanel(getSearchButton(), debugNetsPanel);
    registerListeners();
  }
  
  /**
   * Listens on the design's floorplan for eight debug Tcl event types, and for framework events
   * from the selection, the netlist and the project; cleanup removes each of these.
   */
  private void registerListeners() {
    PAFloorplan floorplan = mainWindowContext.getDesign().getFloorplan();
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.DEBUG_CORE_ADD, floorplan, this);
    broker.addListener(RDITclEventType.DEBUG_PORT_ADD, floorplan, this);
    broker.addListener(RDITclEventType.DEBUG_CORE_DELETE, floorplan, this);
    broker.addListener(RDITclEventType.DEBUG_PORT_DELETE, floorplan, this);
    broker.addListener(RDITclEventType.DEBUG_PORT_CONFIG_CHANGE, floorplan, this);
    broker.addListener(RDITclEventType.MARK_DEBUG_NET, floorplan, this);
    broker.addListener(RDITclEventType.UNMARK_DEBUG_NET, floorplan, this);
    broker.addListener(RDITclEventType.DEBUG_GRAPH_STALE, floorplan, this);
    
    mainWindowContext.getSelection().addEventListener(this);
    mainWindowContext.getNetlist().addEventListener(this);    
    m_project.addEventListener(this);
  }

  /**
   * Creates the tabbed pane to contain the debug tables.
   */
  private TabbedPane createTabbedPane() {
    String rbBaseName = "Tabbed Pane";
    tabs = new TabbedPane(mainWindowContext, false, false, ResourceStrings.DebugView_TABBED_PANE);
    tabs.setName("DebugView");
    tabs.setTabPlacement(SwingConstants.BOTTOM);
    setLayout(new BorderLayout());

    // Create all the tables
    createTreePanels();

    // Listen for changes in the tabs
    tabs.addChangeListener(new TabChangeListener(this));

    return tabs;
  }

  /**
   * Creates all the sub-tables that populate the tabbed pane.
   */
  private void createTreePanels() {
    String rbBaseName = "Debug Cores Tree Table";
    // The cores panel is filled and set to auto-expand at once, matching the check box, which
    // starts selected.
    debugCoresPanel = new ui.dlg.clockdomain.DebugCoresTreeDialog(mainWindowContext, true, false, ResourceStrings.DebugView_DEBUG_CORES_TREE_TABLE);
    debugCoresPanel.setName("ChipscopeTreeTablePanel");
    debugCoresPanel.refreshTree();
    debugCoresPanel.setAutoExpand(true);
    
    debugNetsPanel = new ui.dlg.clockdomain.DebugNetsTreePanel(mainWindowContext);
    debugNetsPanel.setName("DebugNetsTreeTablePanel");
    debugNetsPanel.rebuildTable();
    debugNetsPanel.setAutoExpand(true);
           
    tabs.addResourceTab("Debug Cores", debugCoresPanel, ResourceStrings.DebugView_DEBUG_CORES);
    tabs.addResourceTab("Debug Nets", debugNetsPanel, ResourceStrings.DebugView_DEBUG_NETS);
    // Starts on the cores tab, so index 0 is selected when the toolbar is first updated.
    tabs.setSelectedComponent(debugCoresPanel);
  }
  
  /**
   * Null checks let this run safely even before createTreePanels has built the panels.
   */
  public void refreshTables() {
    if (debugCoresPanel != null) {
      debugCoresPanel.refreshTree();
    }
    if (debugNetsPanel != null) {
      debugNetsPanel.rebuildTable();
    }
  }

  /**
   * Handle framework events.
   */
  @Override
  public void handleEvent(FrameworkEvent event) {
    final int type = event.getType();

    // Type 7 refreshes the toolbar and repaints, types 80 and 81 only repaint, and 41 and 42
    // bracket an update; other types are ignored.
    switch (type) {
      case 7:
        updateToolbar();
        repaint();
        break;

      // update begins: save expansion and clear the tables once
      case 41:
        // A repeated begin event finds updating already true, so expansion is saved and the tables
        // cleared only once per update.
        if (!updating) {
          debugCoresPanel.saveExpansion();
          debugCoresPanel.clearTable();
          debugNetsPanel.saveExpansion();
          debugNetsPanel.clearTable();
        }
        updating = true;
        break;
      // update ends: restore expansion
      case 42:
        updating = false;
        debugCoresPanel.restoreExpansion();
        debugNetsPanel.restoreExpansion();
        
        // With false, setDebugTabActive reopens the view only when it is already open, so a
        // non-empty cores table never opens a closed view here.
        if (!this.isEmpty()) {
          setDebugTabActive(false);
        }
        break;
        
      case 80:
      case 81:
      {
        repaint();
        break;
      }

      default:
        break;
    }
  }
  
  @Override
  public void handleTclEvent(HTclEvent event) { 
    RDITclEventType eventType = (RDITclEventType) event.getType();
    switch (eventType) {
      // The assignment graph is updated only when it reports itself stale, and the main graph
      // whenever it is not suspended; only the second case refreshes both tables.
      case DEBUG_GRAPH_STALE: {
        DebugCoreMgr coreMgr = mainWindowContext.getProject().getDebugCoreMgr(mainWindowContext.getNetlist());
        DebugGraph graph = coreMgr.getGraph();
        DebugGraph assignGraph = coreMgr.getAssignGraph();
        if (assignGraph != null && assignGraph.isGraphStale()) {
          assignGraph.updateGraph(false);
        }
        if (graph != null && !graph.isSuspended()) {
          graph.updateGraph(false);
          refreshTables();
        }
        break;
      }
      case DEBUG_CORE_ADD: {
        // The new core is shown as selected, the nets panel's expansion is saved and restored at
        // once, and then the view is opened even if closed.
        DebugCore core = new DebugCore(event.getDataCPtr());
        debugCoresPanel.addSelectedChannel(core);
        
        debugNetsPanel.saveExpansion();
        debugNetsPanel.restoreExpansion();
        
        setDebugTabActive(true);

        break;
       }
      case DEBUG_PORT_ADD: {
        DebugPort port = new DebugPort(event.getDataCPtr());
        debugCoresPanel.addSelectedPort(port);
        
        debugNetsPanel.saveExpansion();
        debugNetsPanel.restoreExpansion();
      
        break;
      }
      // Acts only in the before phase of the delete, removing every core in the event's vector
      // from the cores panel, one at a time.
      case DEBUG_CORE_DELETE:
        if (event.isBefore()) {
          DebugCoreVector cores = new DebugCoreVector(event.getDataCPtr());
          DebugCoreIter coreIter = cores.createIter();
          while (coreIter.hasNext()) {
            debugCoresPanel.removeChannel(coreIter.nextCore());
          }
        }
        break;
      case DEBUG_PORT_DELETE:
        if (event.isBefore()) {
          DebugPortVector ports = new DebugPortVector(event.getDataCPtr());
          DebugPortIter portIter = ports.createIter();
          while (portIter.hasNext()) {
            debugCoresPanel.removePort(portIter.nextPort());
          }
        }
        break;
      // After a port's configuration changes, that port's row in the cores panel is collapsed.
      case DEBUG_PORT_CONFIG_CHANGE:
        if (event.isAfter()) {
          DebugPort port = new DebugPort(event.getDataCPtr());
          debugCoresPanel.collapsePort(port);
        }
        break;
      case MARK_DEBUG_NET:
        if (event.isAfter()) {
          debugCoresPanel.onNetlistUpdate(new NetVector(event.getDataCPtr()));
          
          debugNetsPanel.saveExpansion();
          debugNetsPanel.restoreExpansion();
        }
        break;
      case UNMARK_DEBUG_NET:
        // Saves the expansion of both panels, then restores it on each, without otherwise
        // rebuilding them.
        if (event.isAfter()) {
          debugCoresPanel.saveExpansion();          
          debugNetsPanel.saveExpansion();

          debugCoresPanel.restoreExpansion();
          debugNetsPanel.restoreExpansion();
        }
        break;    
 
      default:
        break;        
    } 
  }

  /**
   * Handle action events.
   */
  @Override
  public void actionPerformed(ActionEvent event) {

    // Actions apply to the panel on the selected tab, and any command other than the three handled
    // here is ignored.
    Component which = getComponent();
    if ((which instanceof ui.dlg.clockdomain.DebugCoresTreeDialog) || (which instanceof ui.dlg.clockdomain.DebugNetsTreePanel)) {
      switch (event.getActionCommand()) {
        case "expand_all":
          ((SelectableTreeTablePanel) which).expandAll();
          break;
        case "collapse_all":
          ((SelectableTreeTablePanel) which).collapseAll();
          break;
        // Only reached when the autoscroll button exists, since that button is built only outside
        // Synthetica, where the check box is used instead.
        case "autoscroll_to_selection":
          if (!HLookAndFeel.isSyntheticaLNF()) {
            AbstractButton button = m_toolBar.getButton("autoscroll_to_selection");
            ((SelectableTreeTablePanel) which).setAutoExpand(button.isSelected());
          }
          break;
        default:
          break;
      }
    } 
  }

  /**
   * Buttons are added in this order: search, expand all, collapse all, autoscroll (not
   * Synthetica), debug wizard, create, assign, and the auto-expand check box (Synthetica only).
   * Under Synthetica the two create commands share a drop-down named "Create", which DebugToolbar
   * finds by that name.
   */
  private ToolBar createToolbar() {
    m_toolBar = new DebugToolbar(this, ViewType.DEBUG, this, m_baseTab);
    
    AbstractSearchablePanel.createSearchButton(m_toolBar, this, DEBUG_VIEW_KEY);
    
    m_toolBar.addExpandAllButton(this, this, DEBUG_VIEW_KEY);
    m_toolBar.addCollapseAllButton(this, this, DEBUG_VIEW_KEY);
   
    boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();
    if (!isSynthetica) {
      m_toolBar.createAutoscrollButton(true, this, this, DEBUG_VIEW_KEY);
    }
    
    m_toolBar.addCommandButton(ActionCommand.DEBUG_WIZARD, this, DEBUG_VIEW_KEY);   
    
    if (isSynthetica) {
      String create = "Create";
      ArrayList data = new ArrayList();
      data.add(ActionCommand.CREATE_DEBUG_CORE);
      data.add(ActionCommand.CREATE_DEBUG_PORT);
      m_toolBar.createDropDownMenu(create, HIcon.ADD, create, ResourceStrings.DebugView_CREATE, data, false);  
    } else {
      m_toolBar.addCommandButton(ActionCommand.CREATE_DEBUG_CORE, this, DEBUG_VIEW_KEY);
      m_toolBar.addCommandButton(ActionCommand.CREATE_DEBUG_PORT, this, DEBUG_VIEW_KEY);
    }

    m_toolBar.addCommandButton(ActionCommand.ASSIGN_DEBUG_NET, this, DEBUG_VIEW_KEY);   
   
    if (isSynthetica) {
      ArrayList additions = new ArrayList();
      
      // Starts selected to match the setAutoExpand(true) calls made on both panels in
      // createTreePanels.
      autoExpandAction = new ResourceCheckBox(new AutoExpandListener(this), (HResource) null);
      autoExpandAction.setSelected(true);
      additions.add(autoExpandAction);
      
      m_toolBar.addComponents(additions);
    }
    
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    return m_toolBar;
  }

  /**
   * Updates the debug toolbar's button visibility first, then lets the base view do its own
   * toolbar update.
   */
  @Override
  public void updateToolbar() {
    m_toolBar.updateToolbar();
    super.updateToolbar();
  }

  private AbstractButton getSearchButton() {
    AbstractButton searchButton = getToolbar().getButton("search");
    if (searchButton == null) {
      createToolbar();
    }
    return searchButton;
  }  

  /**
   * Emptiness is judged by the cores panel alone, and the nets panel is not consulted.
   */
  @Override
  public boolean isEmpty() {
    return debugCoresPanel.isEmpty();
  }

  /**
   * Clean up
   */
  @Override
  public void cleanup() {
    // Removes every broker registration made for this view in registerListeners, then the three
    // framework listeners, then cleans up each panel.
    HTclEventBroker.sharedInstance().removeListener(this);
    m_project.removeEventListener(this);
    mainWindowContext.getSelection().removeEventListener(this);
    mainWindowContext.getNetlist().removeEventListener(this);  
    
    if (debugCoresPanel != null) {
      debugCoresPanel.cleanup();
    }
    if (debugNetsPanel != null) {
      debugNetsPanel.cleanup();
    }
    super.cleanup();
  }
  
  /**
   * Does nothing unless this project tab is the active one; with true it opens the view, and with
   * false it opens it only if it is already open.
   */
  private void setDebugTabActive(boolean status) {
    // Only act when this project tab is the active one
    if (mainWindowContext.getPlanAheadTab().getActiveProjectTab() == mainWindowContext) {
      if (status || mainWindowContext.getPlanAheadTab().getViewManager().isViewOpen(ViewType.DEBUG)) {  
        mainWindowContext.getPlanAheadTab().getViewManager().openView(ViewType.DEBUG, status);
      }
    }
  }
  
  private Component getComponent() {
    // Index 0 gives the cores panel, and any other index gives the nets panel.
    if (tabs.getSelectedIndex() == 0) {
      return debugCoresPanel;
    }
    return debugNetsPanel;
  }

  public boolean containsItem(HierInstance inst) {
    return debugCoresPanel.contains(inst);
  }
}
