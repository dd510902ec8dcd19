/*
 * Builds a searchable panel around the flow tree and drives its expansion and context menus. The
 * constructor calls buildTree, places the tree in a scroll pane (directly under Synthetica,
 * otherwise inside a NavigatorScrollPanel) and subscribes to DESIGN_NEW and HW_SESSION_OPEN Tcl
 * events. Mouse listeners attached to the tree call back into getNodeAt and showContextMenu.
 * showContextMenu assembles a popup from per-stage action commands chosen by the get*Action
 * mapping methods. update refreshes the model while keeping the user's expansion state.
 * handleTclEvent expands the stage that a new design or hardware session belongs to, and cleanup
 * unregisters the panel and drops the tree and model.
 */
package ui.views.flownavigator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenu;
import ui.actions.SubMenu;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.resource.PAResourceEtoH;
import ui.utils.GuiUtils;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.FilterableTree;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.simulation2.SimulationUtils;

class FlowNavigatorPanel extends AbstractSearchablePanel implements HTclEventListener {
  
  /**
   * The FlowNavigatorTree created in buildTree; it is set to null by cleanup.
   */
  FilterableTree tree;
  PlanAheadTab m_planAheadTab;
  private FlowTreeModel model;
  /**
   * Stays true from construction until the first update call, so update performs its first-level
   * expansion only once.
   */
  private boolean firstUpdate;
  /**
   * predicate and highlighter are created lazily by createHighlighter and then reused, so repeated
   * calls return the same highlighter instance.
   */
  private HighlightPredicate predicate;
  private AbstractHighlighter highlighter;
  
  /**
   * Constructor.
   * @param m_planAheadTab the {@link PlanAheadTab} associated with this panel.
   */
  public FlowNavigatorPanel(PlanAheadTab m_planAheadTab) {    
    super(PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE);
    this.m_planAheadTab = m_planAheadTab;
    // On Linux without Synthetica the panel gets a one-pixel top line in the task border colour;
    // every other platform or look-and-feel gets an empty border.
    if (HSystem.isLinux() && !HLookAndFeel.isSyntheticaLNF()) {
      setBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, HColorUtils.getTaskBorderColor()));
    } else {
      setBorder(SwingUtils.createEmptyBorder());
    }

    // Must run before the wrapping below, which reads the tree field that buildTree assigns.
    buildTree();
    JComponent treeComponent;
    if (HLookAndFeel.isSyntheticaLNF()) {
      treeComponent = tree;
    } else {
      JPanel panel = new NavigatorScrollPanel(this);
      panel.setLayout(new BorderLayout());
      panel.setOpaque(false);
      panel.add(tree, BorderLayout.CENTER);
      treeComponent = panel;
    }
    HScrollPane scrollPane = new HScrollPane(treeComponent, false);
    // Under Synthetica horizontal scrolling is turned off and the preferred width is padded by 25
    // pixels (e.g. 200 becomes 225), leaving room for rows that would otherwise be clipped.
    if (HLookAndFeel.isSyntheticaLNF()) {
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      Dimension size = scrollPane.getPreferredSize();
      scrollPane.setPreferredSize(new Dimension(size.width + 25, size.height));
    }
    scrollPane.setBorder(SwingUtils.createEmptyBorder());
    add(scrollPane, BorderLayout.CENTER);
    
    firstUpdate = true;
    HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
    // DESIGN_NEW is registered for this panel's project only, while HW_SESSION_OPEN is registered
    // with null in place of a project.
    eventBroker.addListener(RDITclEventType.DESIGN_NEW, m_planAheadTab.getProject(), this);
    eventBroker.addListener(RDITclEventType.HW_SESSION_OPEN, null, this);
  }
 
  private void buildTree() {
    model = new FlowTreeModel(m_planAheadTab);
    tree = new FlowNavigatorTree(this, "Flow Navigator Tree", model, 
        PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE);
    // Keeps the viewport still when a node is expanded, rather than scrolling to reveal its new
    // children.
    tree.setScrollsOnExpand(false);
    tree.addMouseListener(new TreeMouseListener(this));
    TreeStatusMouseListener statusMouseListener = new TreeStatusMouseListener();
    tree.addMouseListener(statusMouseListener);
    tree.addMouseMotionListener(statusMouseListener);
    // A toggle click count of 0 stops mouse clicks from expanding or collapsing rows; expansion is
    // left to the expand controls and to the code in this panel.
    tree.setToggleClickCount(0);
    // With the root hidden, the top-level stage nodes appear as the visible roots, and the root
    // handles give each of them an expand control.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.setBackground(createBackground());
    if (!HLookAndFeel.isSyntheticaLNF()) {
      // A row height of 0 makes the tree ask the renderer for each row's height, so rows can
      // differ in size.
      tree.setRowHeight(0);
      tree.setCellRenderer(new FlowCellRenderer(m_planAheadTab));
    } else {
      SyntheticaCellRenderer syntheticaCellRenderer = new SyntheticaCellRenderer(m_planAheadTab);
      tree.setRowHeight(0);
      tree.setCellRenderer(syntheticaCellRenderer);
    }
    tree.getFilterModel().setKeepAllChildren(true);
    tree.setRolloverEnabled(true);
    // FlowNavigatorTree.addHighlighter removes the highlighter before adding it, so passing the
    // cached instance again does not stack duplicates.
    tree.addHighlighter(createHighlighter());
    tree.setSearchable(false);
    // This expands the first level of the model as it is at build time; update repeats the
    // expansion once after the first model refresh.
    tree.expandFirstLevel();
    ToolTipManager.sharedInstance().registerComponent(tree);
  }

  /**
   * Synthetica takes the default panel background, while other look-and-feels take the background
   * colour from a new ColorScheme.
   */
  private Color createBackground() {
    return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDefaultPanelBackground()
        : new ColorScheme().getBackgroundColor();
  }

  /**
   * Only a FlowTreeUI can locate the expand control; with any other UI, such as the Win7-style
   * painter, this method reports no hit.
   */
  private boolean isExpandControlHit(FlowNode node, Point pt) {
    TreeUI ui = tree.getUI();
    if (ui instanceof FlowTreeUI) {
      return ((FlowTreeUI) ui).isLocationInExpandControl(new TreePath(node.getPath()), pt.x, pt.y);
    } else {
      return false;
    }
  }

  /**
   * Expands the node's path only if it is currently collapsed, and leaves already expanded nodes
   * untouched.
   */
  final void ensureExpanded(FlowNode node) {
    TreePath treePath = new TreePath(node.getPath());
    boolean expanded = tree.isExpanded(treePath);
    if (!expanded) {
      tree.expandPath(new TreePath(node.getPath()));
    }
  }

  private Highlighter createHighlighter() {
    if (predicate == null) {
      predicate = new RolloverPredicate(this);
    }
    if (highlighter == null) {
      highlighter = new RolloverHighlighter(this, predicate);
    }
    return highlighter;
  }

  /**
   * Shows context menu.
   * @param event
   * @param node
   */
  void showContextMenu(MouseEvent event, FlowNode node) {
    // Items are chosen by node type: run nodes and action nodes get run items, command nodes get
    // common items, and stage nodes get run items, a separator and then common items. Any other
    // node type gets an empty menu.
    JPopupMenu contextMenu = new ContextMenu();
    if (node instanceof RunFlowNode) {
      addRunItems(node.getStage(), contextMenu);
    } else if (node instanceof CommandNode) {
      addCommonItems(node.getStage(), contextMenu);
    } else if (node instanceof StageNode) {
      addRunItems(node.getStage(), contextMenu);
      contextMenu.addSeparator();
      addCommonItems(node.getStage(), contextMenu);
    } else if (node instanceof ActionFlowNode) {
      addRunItems(node.getStage(), contextMenu);
    }
    // Separators are not menu elements, so a menu that holds only separators counts as empty and
    // is not shown.
    if (contextMenu.getSubElements().length > 0) {
      SwingUtils.showPopup(contextMenu, tree, event);
    }
  }

  /**
   * Adds items in this order: New, Open results (only for results analysis), Reload, Close, a
   * separator and Open in New Window. A mapping method returns null for a stage it does not cover,
   * and a null menu item is skipped.
   */
  private void addCommonItems(DesignTask stage, JPopupMenu contextMenu) {
    JMenuItem menuItem = GuiUtils.createMenuItem(getNewAction(stage), m_planAheadTab);
    if (menuItem != null) {
      contextMenu.add(menuItem);
    }
    if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      contextMenu.add(createOpenResultsItem());
    }
    menuItem = GuiUtils.createMenuItem(getReloadAction(stage), m_planAheadTab);
    if (menuItem != null) {
      contextMenu.add(menuItem);
    }
    menuItem = GuiUtils.createMenuItem(getCloseAction(stage), m_planAheadTab);
    // The stage group's tabs decide the Close label. For example, two open tabs relabel the item
    // as "Close", while one tab, or a null tab collection, keeps the command's own text.
    Collection<?> openTabs = m_planAheadTab.getStageGroup(stage).getTabs();
    if (menuItem != null && openTabs != null && openTabs.size() > 1) {
      menuItem.setText("Close");
    }
    if (menuItem != null) {
      contextMenu.add(menuItem);
    }
    contextMenu.addSeparator();
    menuItem = GuiUtils.createMenuItem(getOpenInNewWindowAction(stage), m_planAheadTab);
    if (menuItem != null) {
      contextMenu.add(menuItem);
    }
  }

  /**
   * A Settings item is added first, but only under Synthetica. The remaining items depend on the
   * stage: netlist planning and results analysis get run-management items, simulation gets
   * relaunch and run items, and IP integrator gets an import item.
   */
  private void addRunItems(DesignTask stage, JPopupMenu contextMenu) {
    if (HLookAndFeel.isSyntheticaLNF()) {
      JMenuItem settingsItem = GuiUtils.createMenuItem(getSettingsAction(stage), m_planAheadTab);
      if (settingsItem != null) {
        contextMenu.add(settingsItem);
      }
    }
    if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      // The launch, reset, settings, reports and properties items appear only when the project has
      // a current synthesis run; the plain synthesis command below is added either way.
      ExperimentRun run = m_planAheadTab.getProject().getCurrentExperimentRun();
      if (run != null) {
        NetlistMenu netlistMenu = new NetlistMenu(m_planAheadTab.getActiveProjectTab(), run);
        MenuItem launchSynth = netlistMenu.createLaunchRunsItem();
        launchSynth.setText("Launch Synthesis Run...", PAResourceEtoH.FlowNavigatorTreePanel_LAUNCH_SYNTHESIS_RUN); 
        contextMenu.add(launchSynth);
        MenuItem resetSynth = netlistMenu.createResetRunsItem();
        resetSynth.setText("Reset Synthesis Run", PAResourceEtoH.FlowNavigatorTreePanel_RESET_SYNTHESIS_RUN);
        contextMenu.add(resetSynth);
        contextMenu.addSeparator();
        contextMenu.add(netlistMenu.createChangeSettingsItem());
        contextMenu.add(netlistMenu.createViewRunReportsItem());
        contextMenu.add(netlistMenu.createPropertiesItem());
        contextMenu.addSeparator();
      }  
      MenuItem launchSynth = GuiUtils.createMenuItem(ActionCommand.DESIGN_AHEAD_SYNTH, m_planAheadTab);
      if (launchSynth != null) {
        // The icon is cleared so that this command lines up with the icon-less run items above it.
        launchSynth.setIcon(null);
      }
      contextMenu.add(launchSynth);
    }
    if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      // Mirrors the netlist branch, but builds its items from the project's implementation run and
      // the implementation command.
      ExperimentRun run = m_planAheadTab.getProject().getImplRun();
      if (run != null) {
        NetlistMenu netlistMenu = new NetlistMenu(m_planAheadTab.getActiveProjectTab(), run);
        MenuItem launchImpl = netlistMenu.createLaunchRunsItem();
        launchImpl.setText("Launch Implementation Run...", PAResourceEtoH.FlowNavigatorTreePanel_LAUNCH_IMPLEMENTATION_RUN);
        contextMenu.add(launchImpl);
        MenuItem resetImpl = netlistMenu.createResetRunsItem();
        resetImpl.setText("Reset Implementation Run", PAResourceEtoH.FlowNavigatorTreePanel_RESET_IMPLEMENTATION_RUN);
        contextMenu.add(resetImpl);
        contextMenu.addSeparator();
        contextMenu.add(netlistMenu.createChangeSettingsItem());
        contextMenu.add(netlistMenu.createViewRunReportsItem());
        contextMenu.add(netlistMenu.createPropertiesItem());
        contextMenu.addSeparator();
      }
      MenuItem runImplItem = GuiUtils.createMenuItem(ActionCommand.DESIGN_AHEAD_IMPL, m_planAheadTab);
      if (runImplItem != null) {
        runImplItem.setIcon(null);
      }
      contextMenu.add(runImplItem);
    } else if (stage.equals(DesignTask.SIMULATION)) {
      contextMenu.addSeparator();
      JMenuItem relaunchItem = GuiUtils.createMenuItem(ActionCommand.SIMULATION_RELAUNCH, m_planAheadTab);
      if (relaunchItem != null) {
        contextMenu.add(relaunchItem);
      }
      contextMenu.addSeparator();    
      // The simulation run items are appended by SimulationUtils for the active project tab.
      SimulationUtils.addRunMenuItems(contextMenu, m_planAheadTab.getActiveProjectTab(), true);
    } else if (stage.equals(DesignTask.IP_INTEGRATOR)) {
      JMenuItem importItem = GuiUtils.createMenuItem(ActionCommand.IMPORT_BD_DESIGN, m_planAheadTab);
      if (importItem != null) {
        contextMenu.add(importItem);
      }
    }
  }

  /**
   * The submenu is always returned, but it is disabled when OpenDesignMenuItems yields no result
   * items. For example, an empty list gives a disabled "Open …" entry with no children.
   */
  private SubMenu createOpenResultsItem() {
    SubMenu parentItem = new SubMenu("Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(), PAResourceEtoH.FlowNavigatorTreePanel_OPEN); 
    ArrayList<MenuItem> subItems = OpenDesignMenuItems.createResultsItems(m_planAheadTab);
    parentItem.setEnabled(subItems.size() > 0);
    for (MenuItem menuItem : subItems) {
      parentItem.add(menuItem);
    }
    return parentItem;
  }

  /**
   * Only RTL, netlist and I/O planning have a New action, and for I/O planning this is the
   * open-I/O command. Every other stage maps to null.
   */
  private ActionCommand getNewAction(DesignTask stage) {
    if (stage.equals(DesignTask.RTL_PLANNING)) {
      return ActionCommand.NEW_RTL_DESIGN;
    } else if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      return ActionCommand.NEW_NETLIST_DESIGN;
    } else if (stage.equals(DesignTask.IO_EMPTY_PLANNING)) {
      return ActionCommand.OPEN_IO_DESIGN;
    }
    return null;
  }

  /**
   * Maps each stage that can be opened in a separate window to its command, and returns null for
   * all other stages.
   */
  private ActionCommand getOpenInNewWindowAction(DesignTask stage) {
    if (stage.equals(DesignTask.PROJECT_MANAGER)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_PROJECT;
    } else if (stage.equals(DesignTask.IO_EMPTY_PLANNING)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_IO;
    } else if (stage.equals(DesignTask.RTL_PLANNING)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_RTL;
    } else if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_NETLIST;
    } else if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_IMPL;
    } else if (stage.equals(DesignTask.IP_INTEGRATOR)) {
      return ActionCommand.OPEN_IN_NEW_WINDOW_IPI;
    }
    return null;
  }

  /**
   * Covers more stages than getReloadAction, adding simulation, IP integrator and
   * program-and-debug, so those stages get a Close item without a Reload item.
   */
  private ActionCommand getCloseAction(DesignTask stage) {
    if (stage.equals(DesignTask.RTL_PLANNING)) {
      return ActionCommand.CLOSE_RTL_DESIGN;
    } else if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      return ActionCommand.CLOSE_NETLIST_DESIGN;
    } else if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      return ActionCommand.CLOSE_IMPL_DESIGN;
    } else if (stage.equals(DesignTask.IO_EMPTY_PLANNING)) {
      return ActionCommand.CLOSE_IO_DESIGN;
    } else if (stage.equals(DesignTask.SIMULATION)) {
      return ActionCommand.SIMULATION_CLOSE;
    } else if (stage.equals(DesignTask.IP_INTEGRATOR)) {
      return ActionCommand.CLOSE_IP_INTEGRATOR;
    } else if (stage.equals(DesignTask.PROGRAM_DEBUG)) {
      return ActionCommand.CLOSE_HARDWARE_DESIGN;
    }
    return null;
  }

  private ActionCommand getReloadAction(DesignTask stage) {
    if (stage.equals(DesignTask.RTL_PLANNING)) {
      return ActionCommand.RELOAD_RTL_DESIGN;
    } else if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      return ActionCommand.RELOAD_NETLIST_DESIGN;
    } else if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      return ActionCommand.RELOAD_IMPL_DESIGN;
    } else if (stage.equals(DesignTask.IO_EMPTY_PLANNING)) {
      return ActionCommand.RELOAD_IO_DESIGN;
    }
    return null;
  }
  
  /**
   * Supplies the stage's Settings command to addRunItems. Stages without a mapping return null, so
   * no Settings item is added for them.
   */
  private ActionCommand getSettingsAction(DesignTask stage) {
    if (stage.equals(DesignTask.RTL_PLANNING)) {
      return ActionCommand.ELABORATION_SETTINGS;
    } else if (stage.equals(DesignTask.NETLIST_PLANNING)) {
      return ActionCommand.SYNTH_SETTINGS;
    } else if (stage.equals(DesignTask.RESULTS_ANALYSIS)) {
      return ActionCommand.IMPL_SETTINGS;
    } else if (stage.equals(DesignTask.SIMULATION)) {
      return ActionCommand.SIMULATION_SETTINGS;
    } else if (stage.equals(DesignTask.PROGRAM_DEBUG)) {
      return ActionCommand.BITSTREAM_SETTINGS;
    }
    return null;
  }  

  /**
   * Gets the {@link FlowNode} for the specified location.
   * @param event the {@link MouseEvent}.
   * @return the {@link FlowNode}; null if no valid node is at the specified location.
   */
  final FlowNode getNodeAt(MouseEvent event) {
   // An exact hit on a FlowNode is returned at once; any other hit, such as a non-FlowNode or
   // empty space, falls through to the Synthetica fallback.
   Object node = tree.getTreeNodeForLocation(event.getX(), event.getY());;
   if (node != null && node instanceof FlowNode) {
     return (FlowNode) node;
   }
    
    // Under Synthetica a click beside a stage row still selects the nearest stage node, except
    // when it lands on that node's expand control. In that case null is returned so the tree UI
    // can handle the toggle; nearest rows that are not stage nodes yield null.
    if (HLookAndFeel.isSyntheticaLNF()) {
      FlowNode closestNode = getClosestNode(event);
      if (closestNode instanceof StageNode) {
        if (isExpandControlHit(closestNode, event.getPoint())) {
          return null; // hit expand control
        } else {
          return closestNode;
        }
      } 
    }
    return null;
  }
  
  /**
   * Gets the closest {@link FlowNode} for the specified location.
   * @param event the {@link MouseEvent}.
   * @return the {@link FlowNode}; null if no valid node found.
   */
   final FlowNode getClosestNode(MouseEvent event) {
    FlowNode result = null;
    // The closest path is the nearest row even when the point lies outside every row, so this is
    // null only when the tree has no visible rows.
    TreePath path = tree.getClosestPathForLocation(event.getX(), event.getY());
    if (path == null) {
      return null;
    }
    Object node = path.getLastPathComponent();
    if (node != null && node instanceof FlowNode) {
      result = (FlowNode) node;
    }
    return result;
  }

   @Override
   public Filterable getFilterable() { return getTree(); }

  /** 
   * get tree JComponent
   */
  public FilterableTree getTree() {
    return tree;
  }

  /**
   * update tree.
   */
  public void update() {
    // Saving and restoring the expansion around model.update keeps the user's open stages open
    // after the model is refreshed.
    tree.saveExpandedState();
    model.update();
    tree.restoreExpandedState();
    if (firstUpdate) {
      expandFirstLevel();
      firstUpdate = false;
    }
    tree.repaint();
  }
  
  private void expandFirstLevel() {
	  tree.expandFirstLevel();
  }
  
  @Override
  public void handleTclEvent(HTclEvent event) {
    RDITclEventType type = (RDITclEventType) event.getType();
    switch (type){
      case DESIGN_NEW:
        // The event's data pointer is wrapped in a Design to read its kind, and that kind is
        // mapped to a DesignTask. The stage node is expanded only if the model has a node for that
        // stage.
        DesignTask stage = DesignTask.fromProjectDesignType((new Design(m_planAheadTab.getProject(), event.getDataCPtr()).getDesignKind()));
        FlowNode stageNode = model.findStageNode(stage);
        if (stageNode != null) {
          tree.expandNode(stageNode);
         }
        break;
      case HW_SESSION_OPEN:
        // A hardware session always expands the program-and-debug stage, if it is present in the
        // model.
        FlowNode node = model.findStageNode(DesignTask.PROGRAM_DEBUG);
        if (node != null) {
          tree.expandNode(node);
        }
         break;
      default:
        break;
    }
  }
  
  @Override
  public void cleanup() {
    // The listener is removed before the tree and model are cleared, so that later Tcl events are
    // not dispatched to this panel. The model is cleaned up before its reference is dropped.
    HTclEventBroker.sharedInstance().removeListener(this);
   tree = null;
   model.cleanup();
   model = null;
    super.cleanup();
  }

}
