/*
 * Builds the clock-network report view: a ClockNetworkTree over a ClockNetworkTreeModel inside a
 * scroll pane, plus a toolbar with refresh, expand, schematic and seven filter controls. The
 * constructor registers for selection, floorplan and highlight events and then runs init. Init
 * builds the tree before createToolBar, because the toolbar reads each filter's state through the
 * tree's model and finds the scroll pane from the tree. Selection events raised elsewhere are
 * pushed into the tree, selectNames selects clock networks by name, and the refresh command reruns
 * the report through the ClockNetworksTab. cleanup undoes the registrations and detaches the
 * toolbar and tree.
 */
package ui.views.clocknet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.Signal;
import ui.data.timing.ClockNetBucketNode;
import ui.data.timing.ClockNetwork;
import ui.data.timing.ClockNetworkLoad;
import ui.data.timing.ClockNetworkLoadType;
import ui.data.timing.ClockNetworks;
import ui.data.timing.TimingPair;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Tree view of the clock networks report.
 */
public class ClockNetworksPanel extends BaseView implements ActionListener,FrameworkEventListener {

  ViewContext viewContext;

  /**
   * Key passed with the refresh, rerun and schematic toolbar entries.
   */
  private static final String CLOCK_NETWORK_VIEW_KEY = "_clock_network_view";
  ClockNetworks timingModel;
  /**
   * Receives rerunReport when the "refresh" command arrives.
   */
  private ClockNetworksTab m_refresher;
  /**
   * Assigned in init, after the constructor has already registered the listeners; that is why
   * handleEvent and the public methods test it for null.
   */
  ClockNetworkTree clockTree;

  private static final int DEFAULT_TIMEOUT_MS = 2*1000; // two seconds

  /**
   * ClockNetworkView  - display the clocks via a tree outline.
   * @param context
   * @param ref - object to rerun the report on refresh operations
   * @param model
   */
  public ClockNetworksPanel(ViewContext context, ClockNetworksTab ref, ClockNetworks model) {
    super(ViewType.CLOCK_NETWORKS, context);
    viewContext = context;
    timingModel = model;
    m_refresher = ref;
    // The listeners go in before init runs, so an event can reach handleEvent while clockTree is
    // still null.
    viewContext.getSelection().addEventListener(this);
    viewContext.getFloorplan().addEventListener(this);
    viewContext.getHighlight().addEventListener(this);
    init();
  }

  /**
   * Repaints on event type 7 and passes selection changes (type 80) from other sources to the tree.
   *
   * @param event Dispatched event.
   */
  @Override
  public void handleEvent(FrameworkEvent event) {
    // A selection event is ignored when its source is the tree itself, so that a selection made in
    // the tree is not fed back into it. It is also ignored when the tree has no actual model.
    int type = event.getType();
    if (type == 7) {
      repaint();
    } else if (type == 80) {
      if (clockTree != null) {
        if (clockTree.getActualModel() != null  && !clockTree.equals(event.getSource())) {
          Collection selection = (Collection) event.getObject();
          clockTree.selectNodes(selection);
        }
      }
    }
  }

  public ViewContext getClockTab() {
    // The cast throws ClassCastException if the base view's tab is not a ViewContext.
    return (ViewContext) m_baseTab;

  }
  
  /** Clears Action and Input Maps and removes actionListener's of the Toolbar's AbstractButtons */
  @Override
  public void cleanup() {
    // These three removals mirror the three registrations made in the constructor.
    ViewContext tab = getClockTab();
    tab.getFloorplan().removeEventListener(this);
    tab.getSelection().removeEventListener(this);
    tab.getHighlight().removeEventListener(this);
    HShortcutManager.sharedInstance().unregisterShortcutTargets(this);

    // Toolbar buttons are stripped of their listeners and actions before the toolbar's own cleanup
    // and before it is removed from the panel.
    clearComponents(getToolbar());
    getToolbar().cleanup();
    this.remove(getToolbar());

    this.getActionMap().clear();       // Clear the Action Map.
    this.getInputMap(WHEN_IN_FOCUSED_WINDOW).clear(); // Clear those parts of the Input Map that have Accelerators Keys.

    // The scroll pane is found as an ancestor of the tree, so it has to be fetched before
    // setView(null) detaches the tree.
    HScrollPane hsp = this.getScrollPane();
    this.remove(hsp);
    hsp.getViewport().setView(null);


    // The selection is cleared before the selection model and the model are replaced. JTree
    // substitutes its empty selection model for a null one.
    clockTree.clearSelection();
    clockTree.getActionMap().clear();
    clockTree.setTransferHandler(null);
    clockTree.setSelectionModel(null);
    clockTree.setModel(null);
    clockTree.setUI(null);
    // The base cleanup runs last, after this view's own parts are detached.
    super.cleanup();
  }
  /**
   * Removes all the components from the Container passed into this
   * method, recursing into nested Containers; AbstractButton's lose
   * their ActionListener's and their Action.
   *
   * @param cont Container that contains the AbstractButton.
   */
  private void clearComponents(Container cont) {
    // The buttons are tested first, so a button's own children are never recursed into, even
    // though AbstractButton is itself a Container. Each component is removed from cont once it has
    // been handled.
    Component[] comps = cont.getComponents();
    for (int i = comps.length-1; i >= 0; i--) {
      Component comp = comps[i];
      if (comp instanceof AbstractButton) {
        AbstractButton button = (AbstractButton)comp;
        ActionListener[] alList = button.getActionListeners();
        for (int l = alList.length-1; l >= 0; l--) {
          button.removeActionListener(alList[l]);
        }
        // Dropping the action also breaks the link that keeps the button in step with the action's
        // properties.
        button.setAction(null);

      } else if (comp instanceof Container) {
        clearComponents((Container)comp);
      }
      cont.remove(comp);
    }
  }
  /**
   * initialization code
   */
  private void init() {
    HSystem.yak("display ClockNetworkView");
    // Start time for the elapsed-time log message at the end of init.
    long cl = TimeUtils.getWallClockTime();

    boolean synLNF = HLookAndFeel.isSyntheticaLNF();

    // clockTree must be set before createToolBar runs, because the filter states are read through
    // clockTree.getActualModel().
    ClockNetworkTreeModel actualTreeModel = new ClockNetworkTreeModel(timingModel);

    clockTree = new ClockNetworkTree(this, actualTreeModel);
    clockTree.setShowsRootHandles(true);
    // With the root hidden and root handles shown, the top-level nodes look like roots that can
    // each be expanded.
    clockTree.setRootVisible(false);

    clockTree.setCellRenderer(new ClockNetworkCellRenderer(getClockTab()));

    TreeSelectionAdapter treeSelectionListener = new TreeSelectionAdapter(this);
    // A TreeSelectionAdapter bound to this panel serves as the tree's selection model.
    clockTree.setSelectionModel(treeSelectionListener);

    clockTree.setLargeModel(true); // speeds up display, ala jtree documentation
    clockTree.setDragEnabled(true);

    clockTree.setTransferHandler(new ClockNetworkTransferHandler(this));

    setLayout(new BorderLayout());

    // With no constraint, BorderLayout places the scroll pane in the center. getScrollPane finds
    // it later from the tree.
    add(new HScrollPane(clockTree));
    int initWid = 750;
    int initHgt = 550;
    // 750 by 550, scaled by SwingUtils.
    setPreferredSize(SwingUtils.scaleSize(initWid, initHgt));

    createToolBar();

    // By default the toolbar is vertical on the west side. Under Synthetica it goes across the
    // top, which overrides the vertical orientation set in createToolBar.
    String toolbarPlacement = BorderLayout.WEST;

    if (synLNF) {
      toolbarPlacement = BorderLayout.NORTH;
      m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    }

    add(m_toolBar, toolbarPlacement);

    long cl2 = TimeUtils.getWallClockTime();
    HSystem.yak("created Clock Network View with " + timingModel.getName() + " objects; elapsed time: " + ((cl2 - cl)) + "ms");
  }

  /**
   * Maps a terminal to the signal it belongs to in the floorplan's signal tree. Any other object,
   * and any terminal with no signal, is returned unchanged.
   */
  static Selectable toSignal(Floorplan database, Selectable selObj) {
    if (selObj instanceof TerminalObject) {
      Signal clkSig = database.getNetlist().getSigTree().getSignalOf((TerminalObject) selObj);
      if (clkSig != null) {
        return clkSig;
      }
    }
    return selObj;
  }

  /**
   * Moves the focus away from the tree and selects its first row, if any.
  */
  public void focusTree() {
    if (clockTree != null) {
      // clear the focus
      clockTree.transferFocus();

      // Row 0 is the first visible row; with the root hidden, that is the first top-level node.
      if (clockTree.getRowCount() > 0) {
        clockTree.setSelectionRow(0);
      }
    }
  }

  /**
   * Select objects in clock tree report
   *
   * @param names  names of objects to select
   */
  public void selectNames(Collection names) {
    if (clockTree == null) {
      return;
    }
    // The shared selection is cleared and the tree collapsed, so that only the named networks end
    // up selected and shown.
    m_baseTab.getSelection().clear(this);
    clockTree.collapseAll();

    int count = 0;
    Iterator nameIt = names.iterator();
    while (nameIt.hasNext()) {
      String name = (String)nameIt.next();

      // Null and invalid names are skipped.
      if (!Strings.isValid(name)) {
        continue;
      }

      // Only two levels are searched: the top-level clock networks and the clock networks inside
      // the top-level "Unconstrained" bucket. A name that matches several networks selects each of
      // them.
      TreeModel treeModel = clockTree.getModel();

      Object root = treeModel.getRoot();
      int numChildren = treeModel.getChildCount(root);
      for (int c = 0; c < numChildren; c++) {
        Object child = treeModel.getChild(root, c);
        if (child instanceof TimingPair) {
          TimingPair timingPair = (TimingPair) child;
          Selectable sel = timingPair.getSelectable();

          if (sel instanceof ClockNetwork) {
            if (sel.getName().equals(name)) {
              m_baseTab.getSelection().add(sel, this);
              count++;
            }
          } else if (sel instanceof ClockNetBucketNode &&
                     sel.getName().equals("Unconstrained")) {
            int bucketChildren = treeModel.getChildCount(child);
            for (int e = 0; e < bucketChildren; e++) {
              Object bucketChild = treeModel.getChild(child, e);
              if (bucketChild instanceof TimingPair) {
                TimingPair bucketTimingPair = (TimingPair) bucketChild;
                Selectable bucketSel = bucketTimingPair.getSelectable();
                if (bucketSel instanceof ClockNetwork && bucketSel.getName().equals(name)) {
                  m_baseTab.getSelection().add(bucketSel, this);
                  count++;
                }
              }
            }
          }
        }
      }
    } // end while
    
    // collapseAll hid every node, so the first selected path is expanded into view.
    TreePath path = clockTree.getFirstSelectedPath();
    if (path != null) {
      clockTree.makeVisible(path);
    }
  }
  /**
   * Returns the first start port, or else the first start pin, of the clock network
   * at the given tree path; null if there is none.
   * @param path tree path of the clock network node
   * @return the start port or pin of the clock network
   */
  final Selectable getSelectableForPath(TreePath path) {
    int pathCount = path.getPathCount();

    // Index 0 is the hidden root, so index 2 is the node two levels below it. For example, in
    // [root, bucket, network] the network is taken. Shorter paths give null.
    if (pathCount < 3)
      return null;

    Object pathProvider = path.getPathComponent(2);
    if (!(pathProvider instanceof TimingPair))
      return null;

    ClockNetworkLoad timing = ((TimingPair)pathProvider).getTiming();
    if (timing == null)
      return null;

    if (timing.getType() != ClockNetworkLoadType.ClockNetwork)
      return null;

    ClockNetwork clockIPM = timing.getClock();
    if (clockIPM == null)
      return null;

    // The start terminals are tried before the instance start pins. An empty or null vector falls
    // through to the next source.
    TerminalVector sourceDrivers = clockIPM.getStartPins();
    if (sourceDrivers != null) {
      TerminalIter driverIterator;
      driverIterator = sourceDrivers.createIter();
      if (driverIterator.hasNext()) {
        return driverIterator.nextTerminal();
      }
    }

    InstTermVector iPinVector = clockIPM.getStartPinsList();
    if (iPinVector != null) {

      InstTermIter pinIterator = iPinVector.createIter();

      if (pinIterator.hasNext()) {
        return pinIterator.nextInstTerm();
      }
    }
    return null;
  }

  private ToolBar createToolBar() {
    ClockNetworkTreeModel treeModel = clockTree.getActualModel();
    // Relies on init having built clockTree first.
    assert(treeModel != null);

    // Each FilterAction starts from the model's current state for its filter, so the controls open
    // in step with the tree.
    ClockNetworkFilter filterType = ClockNetworkFilter.Port;
    FilterAction psAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.Net;
    FilterAction snAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.Instance;
    FilterAction iAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.InputPin;
    FilterAction ipAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.OutputPin;
    FilterAction opAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.ClockEndpoints;
    FilterAction clAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));
    filterType = ClockNetworkFilter.NonClockEndpoints;
    FilterAction nclAction = new FilterAction(this, filterType, treeModel.isFilterActive(filterType));

    // Replaces the base view's toolbar field; init then places it on the panel.
    m_toolBar = new ToolBar(ViewType.CLOCK_NETWORKS, getClockTab());
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    m_toolBar.addAction(new RefreshTreeAction(this), this, CLOCK_NETWORK_VIEW_KEY);
    m_toolBar.addButton((Action) new ExpandAction(this), (HResource) ResourceStrings.ClockNetworksReportView_EXPAND_SELECTED_OR_VISIBLE_SUB_TREES);
    // getScrollPane already works here because init added the scroll pane before calling this
    // method.
    m_toolBar.addCommandButton(ActionCommand.SCHEMATIC, this.getScrollPane(), CLOCK_NETWORK_VIEW_KEY);
    m_toolBar.addSeparator();

    // With the Synthetica look and feel the filters are shown as check boxes with a 'check all' entry.
    if (HLookAndFeel.isSyntheticaLNF()) {

      // This is a static field shared through HResourceUtils, set just before the rerun button is
      // added.
      HResourceUtils.ms_tipUseCaption = "Rerun report";
      // "refresh" is the string actionPerformed switches on and the key updateToolbar looks the
      // button up by.
      m_toolBar.addButton("refresh", "Rerun", ResourceStrings.ClockNetworksReportView_RERUN, this, this, CLOCK_NETWORK_VIEW_KEY);

      List filterCheckBoxes = new ArrayList();

      String showPortsText = "show ports";
      ResourceCheckBox portCheckBox =
          new ResourceCheckBox(psAction, ResourceStrings.ClockNetworksReportView_SHOW_PORTS);
      filterCheckBoxes.add(portCheckBox);

      String showNetsText = "show nets";
      ResourceCheckBox netCheckBox =
          new ResourceCheckBox(snAction, ResourceStrings.ClockNetworksReportView_SHOW_NETS);
      filterCheckBoxes.add(netCheckBox);

      String showInstancesText = "show instances";
      ResourceCheckBox instanceCheckBox =
          new ResourceCheckBox(iAction, ResourceStrings.ClockNetworksReportView_SHOW_INSTANCES);
      filterCheckBoxes.add(instanceCheckBox);

      String showInputPinsText = "show input pins";
      ResourceCheckBox inputPinCheckBox =
          new ResourceCheckBox(ipAction, ResourceStrings.ClockNetworksReportView_SHOW_INPUT_PINS);
      filterCheckBoxes.add(inputPinCheckBox);

      String showOutputPinsText = "show output pins";
      ResourceCheckBox outputPinCheckBox =
          new ResourceCheckBox(opAction, ResourceStrings.ClockNetworksReportView_SHOW_OUTPUT_PINS);
      filterCheckBoxes.add(outputPinCheckBox);

      String showClockEndPointsText = "show clock end points";
      ResourceCheckBox clockEndPointCheckBox =
          new ResourceCheckBox(clAction, ResourceStrings.ClockNetworksReportView_SHOW_CLOCK_END_POINTS);
      filterCheckBoxes.add(clockEndPointCheckBox);

      String showNonClockEndPointsText = "show non-clock end points";
      ResourceCheckBox nonClockEndPointCheckBox =
          new ResourceCheckBox(nclAction, ResourceStrings.ClockNetworksReportView_SHOW_NON_CLOCK_END_POINTS);
      filterCheckBoxes.add(nonClockEndPointCheckBox);

      // The cast holds because every box was built from a FilterAction. Each box shows its
      // filter's icon beside its text.
      Iterator it = filterCheckBoxes.iterator();
      while (it.hasNext()) {
        ResourceCheckBox hrcb = (ResourceCheckBox) it.next();
        FilterAction fa = (FilterAction) hrcb.getAction();
        HIcon hi = fa.filter.getHIcon();
        hrcb.setTextWithIcon(hi);
      }

      Action actionAll = new CheckAllAction(this, filterCheckBoxes);
      ItemListener itemListener = new BusSkewResultsView(this, filterCheckBoxes, actionAll);
      // The listener runs once with a null event before it is attached, so the "check all" state
      // starts from the boxes' initial states. If all seven are selected it starts true; if any
      // one is not, it starts false. The listener never reads the event.
      itemListener.itemStateChanged(null);

      actionAll.putValue(Action.NAME, "Check All");
      actionAll.putValue("HResourceKey", ResourceStrings.ClockNetworksReportView_CHECK_ALL);
      actionAll.putValue(Action.LONG_DESCRIPTION, ResourceStrings.ClockNetworksReportView_CHECK_ALL.getDescription());
      // From here on, every change to a box recomputes the "check all" state.
      Iterator checkIt = filterCheckBoxes.iterator();
      while (checkIt.hasNext()) {
        ResourceCheckBox hrcb = (ResourceCheckBox) checkIt.next();
        hrcb.addItemListener(itemListener);
      }
      ResourceCheckBox checkBoxAll = new ResourceCheckBox(actionAll, ResourceStrings.ClockNetworksReportView_CHECK_ALL);

      // The "check all" box goes first, followed by the seven filters in their creation order.
      ArrayList comps = new ArrayList(filterCheckBoxes);
      comps.add(0, checkBoxAll);

      m_toolBar.addComponents(comps);

    } else {
      // Without Synthetica, the seven filters are toggle buttons, and the rerun button follows
      // them.
      m_toolBar.add(new ResourceToggleButton(psAction));
      m_toolBar.add(new ResourceToggleButton(snAction));
      m_toolBar.add(new ResourceToggleButton(iAction));
      m_toolBar.add(new ResourceToggleButton(ipAction));
      m_toolBar.add(new ResourceToggleButton(opAction));
      m_toolBar.add(new ResourceToggleButton(clAction));
      m_toolBar.add(new ResourceToggleButton(nclAction));
      HResourceUtils.ms_tipUseCaption = "Rerun report";
      m_toolBar.addButton("refresh", "Rerun", ResourceStrings.ClockNetworksReportView_RERUN, this, this, CLOCK_NETWORK_VIEW_KEY);
    }
    return m_toolBar;
  }

  /**
   * desc:  Service off the ActionEvents that come in from clicking UI elts.
   * @param ae
   *
   **/
  @Override
  public void actionPerformed(ActionEvent ae) {

    // Only "refresh" is handled; it reruns the report through the tab that owns this panel.
    switch (ae.getActionCommand()) {
      case "refresh":
        m_refresher.rerunReport();
        break;
    }
  }
  
  /**
  * Enable/disable view-specific toolbar components
  */
  @Override
  public void updateToolbar(){
    // The schematic button is always enabled. The refresh button may be absent, and when present
    // it is disabled while a long task runs.
    m_toolBar.getButton(ActionCommand.SCHEMATIC.getKey()).setEnabled(true);
    AbstractButton button = m_toolBar.getButton("refresh");
    if(button != null){
      button.setEnabled(!HSystem.isLongTaskRunning());
    }
    super.updateToolbar();
  }
  private HScrollPane getScrollPane(){
    // Returns null when the tree is not inside an HScrollPane, as happens after cleanup detaches
    // it.
    return (HScrollPane) SwingUtilities.getAncestorOfClass(HScrollPane.class,clockTree);
  }


}
