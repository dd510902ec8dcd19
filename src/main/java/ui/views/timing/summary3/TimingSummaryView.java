package ui.views.timing.summary3;

import com.jidesoft.comparator.AlphanumComparator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.timing.CheckTimingResults;
import ui.data.timing.ClockSet;
import ui.data.timing.DataSheetResults;
import ui.data.timing.DefaultLimits;
import ui.data.timing.PathElement;
import ui.data.timing.PathGroup;
import ui.data.timing.PathGroupType;
import ui.data.timing.PathIterator2;
import ui.data.timing.PortKind;
import ui.data.timing.PulseWidthResults;
import ui.data.timing.ReportKind;
import ui.data.timing.WarningSeverity;
import ui.data.timing.TimerSettings;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.data.timing.TimingSummaryResults;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext2;
import ui.views.timing.PanelBase;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;
import ui.views.timing.ResultsState;
import ui.views.checktiming.CheckTimingTree;
import ui.views.checktiming.CheckTimingView;
import ui.views.checktiming.SeverityNode;
import ui.views.datasheet.DatasheetView;
import ui.views.timing.pathresult.PathResultPanel;
import ui.views.timing.failingpaths.FullPathTableModel;
import ui.views.timing.failingpaths.PathTableModel;
import ui.views.timing.failingpaths.PathTablePanel;
import ui.views.pulsewidth.PulseWidthChecksTab;

/**
 * Displays timing results from a summary report.
 */
public class TimingSummaryView extends TimingReportTab {

  /**
   * Node selected when the view opens and expanded whenever any element has failures; set by
   * buildTree and cleared in cleanup.
   */
  private ReportNode designSummaryNode;
  /**
   * Keeps counting across every buildCellNodes call, so each path gets an index unique within the
   * whole report, not just within its cell.
   */
  private int rowIndex = 0; // running index assigned to each path.

  public TimingSummaryView(Object owner, TimingResultsView view, boolean sessionLess) {
    super(owner, view, sessionLess);
    // Relies on the super constructor having already built the tree through createRootNode, which
    // sets designSummaryNode.
    navTree.selectNode(designSummaryNode);
    navTree.collapseAll();
    navTree.addMouseListener(createMouseListener());
  }

  @Override
  public String getReportTypeName() {
    return "Timing Summary";
  }

  @Override
  public String getTabTitle() {
    return "_timingsum_view";
  }

  protected MouseListener createMouseListener() {
    return new PopupMouseListener(this);
  }

  /**
   * Applies the filter to the summary results.
   */
  @Override
  public void applyFilter(String filter) {
    // A null result set means there is nothing to filter, so the call is skipped.
    TimingSummaryResults results = getTimingReport().getTimingSummary();
    if (results != null) {
      results.setFilter(filter);
    }
  }

  /**
   * Shows the report timing popup menu for the selected node
   */
  public void showPopupMenu(MouseEvent evt) {
    TreeNode2 node = navTree.getSelectedNode();
    if (node == null) {
      return;
    }

    // The root and any node not under a known group resolve to DESIGN_TIMING_SUMMARY, which has no
    // report-timing action, so no menu is shown.
    PathGroupType otherType = getSummaryType(node);
    if (otherType.equals(PathGroupType.DESIGN_TIMING_SUMMARY)) {
      return;
    }

    ContextMenu menu = new ContextMenu();
    MenuItem reportTimingItm = new MenuItem("Report Timing...", PaResourceKeysTtoZ.TimingSumResultsTab_REPORT_TIMING);
    menu.add(reportTimingItm);
    reportTimingItm.addActionListener(new ReportTimingAction(this, otherType));

    SwingUtils.showPopup(menu, evt);
  }

  /**
   * Runs report timing for the selected node
   */
  final void reportTiming(PathGroupType otherType) {
    // Extract to node and from node

    String selectedNodeTitle = navTree.getSelectedNode().toString();
    // Both endpoints stay empty only when the title holds " to " at index 0.
    String from = "";
    String to = "";
    // Titles are built as "from to to", with "NONE" standing for an empty endpoint, so this split
    // reverses that naming; an endpoint name that itself contains " to " would split at its first
    // occurrence.
    int startToIndex = selectedNodeTitle.indexOf(" to ");

    if (startToIndex > 0) {
      from = selectedNodeTitle.substring(0, startToIndex);
      from = from.equals("NONE") ? "" : from;

      // The 4 skips the separator " to ", e.g. "clkA to clkB" with separator index 4 gives to =
      // "clkB".
      to = selectedNodeTitle.substring(startToIndex + 4, selectedNodeTitle.length());
      to = to.equals("NONE") ? "" : to;
    }
    else {
      // Intra-clock titles name a single clock, so it is used as both source and destination.
      from = selectedNodeTitle;
      to = selectedNodeTitle;
    }

    // extract the from and to node objects
    String[] fromTo = PathSelectionHandler.buildClockCommands(
        (navTree.getDocument().getBaseTab() instanceof ViewContext2) ? (ViewContext2) navTree.getDocument()
            .getBaseTab() : null, from, to);

    // Extract default path limits
    DefaultLimits defLimits = getTimingReport() != null ? getTimingReport().getTimingParams() : null;

    // Extract path group name - only needed for other path groups
    String pathGroup = "";
    if (otherType == PathGroupType.OTHER_PATH_GROUPS) {
      // For other path groups the element sits under a group node whose title is taken as the
      // group name.
      pathGroup = navTree.getSelectedNode().getParent().toString();
    }

    // Collect the yes/no values for unconstrained and user ignored paths.
    boolean unconstrained = otherType == PathGroupType.UNCONSTRAINED_PATHS;
    boolean userIgnored = otherType == PathGroupType.USER_IGNORED_PATHS;

    CommandHandler h = parentTab.getBaseTab().findCommand(ActionCommand.REPORT_TIMING);
    // The command is run only if the base tab registers the report timing handler; otherwise the menu
    // item silently does nothing.
    if (h != null && h instanceof ui.views.reports.handlers.ReportTimingAction) {
      ui.views.reports.handlers.ReportTimingAction rta = (ui.views.reports.handlers.ReportTimingAction) h;
      rta.runWithOptions(fromTo[0], fromTo[1], pathGroup, userIgnored, unconstrained, defLimits);
    }
  }

  /**
   * Return PathGroupType based on selected node
   * 
   * @param node
   * @return
   */
  private PathGroupType getSummaryType(TreeNode2 node) {
    // The type comes from the parent node's title, so group titles must match
    // PathGroupType.toString exactly.
    TreeNode nodeParent = node.getParent();

    if (nodeParent == null) {
      return PathGroupType.DESIGN_TIMING_SUMMARY;
    }
    if (nodeParent.toString().equals(PathGroupType.INTER_CLOCK.toString())) {
      return PathGroupType.INTER_CLOCK;
    }
    if (nodeParent.toString().equals(PathGroupType.INTRA_CLOCK.toString())) {
      return PathGroupType.INTRA_CLOCK;
    }
    if (nodeParent.toString().equals(PathGroupType.USER_IGNORED_PATHS.toString())) {
      return PathGroupType.USER_IGNORED_PATHS;
    }
    if (nodeParent.toString().equals(PathGroupType.UNCONSTRAINED_PATHS.toString())) {
      return PathGroupType.UNCONSTRAINED_PATHS;
    }

    // Other-path-group elements sit one level deeper, under a per-group node, so the grandparent
    // is checked.
    TreeNode nodeParentParent = nodeParent.getParent();
    if ((nodeParentParent != null)
        && (nodeParentParent.toString().equals(PathGroupType.OTHER_PATH_GROUPS.toString()))) {
      return PathGroupType.OTHER_PATH_GROUPS;
    }

    // if reached here, not a valid option
    return PathGroupType.DESIGN_TIMING_SUMMARY;
  }

  /**
   * Creates the navigator tree
   */
  @Override
  protected NavigatorTree createNavTree() {
    return new CheckTimingTree(this, null, getNavigationTreeResource());
  }

  @Override
  protected ReportTreeView createToolbar(NavigatorTree tree) {
    return new TimingResultsTab(this, this, tree);
  }

  protected ReportNode buildTree() {

    TimingReport report = getTimingReport();
    // Only summary reports get a tree; any other kind returns null.
    if ((report != null) && (report.getResultType() == ReportKind.TIMING_SUMMARY_RESULTS)) {

      TimingSummaryResults results = report.getTimingSummary();

      if (results == null) {
        return null;
      }

      outputPath = results.getCmdStr();

      if (childTabs == null) {
        childTabs = new HashMap<>();
      }

      ReportNode root = new ReportNode(new NodeData("Root", null), true, false, true);

      if (results.hasHeader()) {
        addGeneralInfoTab(root, results);
      }

      // add the timer settings tab if they are present.
      TimerSettings timerSettings = results.getReportConfig();
      if (timerSettings != null) {
        ReportSectionPanel timerTab = new TimerSettingsPanel(getViewer(), "Timer Settings", timerSettings);
        childTabs.put(timerTab.getTitle(), timerTab);

        root.add(new ReportNode(new NodeData(timerTab.getTitle(), null), false, false, true));
      }

      PathGroup info = results.getClockTableResults(PathGroupType.DESIGN_TIMING_SUMMARY);
      ReportNode designTimingSumNode = new ReportNode(new NodeData("Design Timing Summary", null), false, false, true);
      root.add(designTimingSumNode);

      TimingSumSectionPanel timintgSummaryTab =
          new TimingSumSectionPanel(getViewer(), designTimingSumNode.getName(), info, new RootReportHandler(this));
      childTabs.put(timintgSummaryTab.getTitle(), timintgSummaryTab);
      // Must be set before buildPathGroupNodes runs, since that method expands this node when
      // failures are found.
      designSummaryNode = designTimingSumNode;

      // add clocks tab if exist
      ClockSet clocks = results.getClockFreqTable();
      if ((clocks != null) && (clocks.isEmpty() == false)) {

        ReportNode clocksNode = new ReportNode(new NodeData("Clock Summary", null), false, false, true);
        root.add(clocksNode);

        ClockDefinitionsTab clocksTab = new ClockDefinitionsTab(getViewer(), clocksNode.getName(), clocks);
        childTabs.put(clocksTab.getTitle(), clocksTab);
        clocksNode.getSectionInfo().setItemCount(clocksTab.getSortIndex());
      }

      // add Check Timing node if there available
      CheckTimingResults checkResults = results.getCheckTimingResults();
      if (checkResults != null) {
        int count = checkResults.getCheckTypeCount();
        // This loop has no effect on the result; the unavailable decision below uses
        // checkResults.isUnavailable().
        for (int i = 0; i < count; i++) {
          if (checkResults.getCheckTimingResult(i).isElementNotFound()) {
            break;
          }
        }
        if (checkResults.isElementNotFound()) {
          CheckTimingView.addUnavailableNode(root, getViewer(), childTabs, reportCards,
              ResultsState.ELEMENTS_NOT_FOUND, report.getName());
        }
        else {
          SeverityNode checkTimingNode =
              new SeverityNode(new NodeData(ActionCommand.CHECK_TIMING.getShortName(true), null), true,
                  WarningSeverity.UNKNOWN);
          CheckTimingView.addResultNodes(checkResults, getViewer(), checkTimingNode, childTabs);
          root.add(checkTimingNode);

          CheckTimingTab checkTimingTab = new CheckTimingTab(getViewer(), checkTimingNode.getName(), checkResults);
          childTabs.put(checkTimingTab.getTitle(), checkTimingTab);
        }
      }
      else {

        // if checkResults do not exist and the command does not
        // contain "-cell ", report check timing as unavailable.
        if (outputPath.contains(" -cell ") == false) {
          CheckTimingView.addUnavailableNode(root, getViewer(), childTabs, reportCards, ResultsState.UNKNOWN, "");
        }
      }

      // Path groups need the clock set to build their tabs, so with no clocks no path group nodes
      // are built at all.
      if (clocks != null) {

        // Create path group nodes that apply to all reports
        PathGroup paths = results.getClockTableResults(PathGroupType.INTRA_CLOCK);
        if (!paths.isEmpty()) {
          buildPathGroupNodes(paths, clocks, root);
        }

        paths = results.getClockTableResults(PathGroupType.INTER_CLOCK);
        if (!paths.isEmpty()) {
          buildPathGroupNodes(paths, clocks, root);
        }

        paths = results.getClockTableResults(PathGroupType.OTHER_PATH_GROUPS);
        if (!paths.isEmpty()) {
          buildPathGroupNodes(paths, clocks, root);
        }

        // We always add these nodes. The report might turn off the
        // reporting of unconstrained paths, in which case the build
        // function shows a message for these nodes.
        paths = results.getClockTableResults(PathGroupType.USER_IGNORED_PATHS);
        // User-ignored and unconstrained nodes are always added, even when empty, so their
        // explanatory message can be shown.
        buildPathGroupNodes(paths, clocks, root);

        paths = results.getClockTableResults(PathGroupType.UNCONSTRAINED_PATHS);
        buildPathGroupNodes(paths, clocks, root);

      }

      DataSheetResults datasheet = results.getDataSheet();
      if (datasheet != null) {
        buildDatasheetNodes(datasheet, root);
      }

      // add the child tabs to the panel base.
      if (childTabs != null) {

        // Create tabs with in the panel for each group
        Set<Map.Entry<String, ReportSectionPanel>> entries = childTabs.entrySet();
        for (Map.Entry<String, ReportSectionPanel> entry : entries) {
          reportCards.addReport(entry.getValue());
        }
      }

      return root;
    }

    return null;
  }

  /**
   * Build the nodes for the path group type related to the provided timing
   * report path group.
   * 
   * @param ptGroup
   *          The path group based on the type noted in its attribute.
   * @param clockSet
   *          The clockset for the information.
   * @param parent
   *          The parent to attach the groups to
   * @return a tree node with child nodes relevant to that type.
   */
  private ReportNode buildPathGroupNodes(PathGroup ptGroup, ClockSet clockSet, ReportNode parent) {

    PathGroupType ptType = ptGroup.getType();
    int count = ptGroup.elementCount();
    int busIdx = ptGroup.getBusIndex();
    String nodeTitle = "unknown";

    // Check if we have a title available for this node type
    switch (ptType) {
      case INTRA_CLOCK:
      case INTER_CLOCK:
      case OTHER_PATH_GROUPS:
      case USER_IGNORED_PATHS:
      case UNCONSTRAINED_PATHS:
        nodeTitle = ptType.toString();
        break;
    }

    ReportNode node = new ReportNode(new NodeData(nodeTitle, null), true);
    ReportNode rootPath = node;

    // For user ignored and unconstrained paths, show a message if the
    // reporting of unconstrained paths was turned off.
    ReportSectionPanel tab = null;
    // When unconstrained reporting was off, these two user kinds get a message tab instead of a
    // results table.
    if (PathGroup.isUnconstrainedOrIgnored(ptType)
        && !((TimingReport) reportData).getTimingSummary().getRtParams().isReportUnconstrained()) {
    	// Label and tab content against the specific path group type.
    	String tabName = ptType == PathGroupType.UNCONSTRAINED_PATHS ? "unconstrained" : "user ignored";
    	String msg1 = "No paths reported because 'Report Unconstrained Paths' was turned off. " +
    		"Please run the command with 'Report Unconstrained Paths' checked.";
    	String msg2 = "No " + tabName + " paths reported because \"Report Unconstrained Paths\" was turned off. " +
    		"Please run the command with \"Report Unconstrained Paths\" checked.";
    	// Show the message explaining why no paths were reported
    	tab = new PathDetailDialog(getViewer(), node.getName(), msg2,
    			PaResourceKeysTtoZ.TimingSumResultsTab_NO_PATHS_REPORTED_BECAUSE_REPORT_UNCONSTRAINED);

    } else {
	    // Create the path group tab for the node
	    tab = new TimingResultsTab2(getViewer(), node.getName(), ptGroup, clockSet, new ElementReportHandler(this,
	        rootPath));
    }

    // The cast relies on these three types never being user kinds, so the else branch always made
    // a TimingResultsTab2.
    if ((ptType == PathGroupType.INTER_CLOCK) || (ptType == PathGroupType.INTRA_CLOCK)
        || (ptType == PathGroupType.OTHER_PATH_GROUPS)) {
      ((TimingResultsTab2) tab).getIntraClockPanel().getTable().getTableHeader().setReorderingAllowed(false);
    }
    parent.add(node);
    childTabs.put(tab.getTitle(), tab);

    ArrayList<String> other = new ArrayList<>();
    HashMap<String, ReportNode> otherNodes = new HashMap<>();
    // An empty group is shown as a leaf.
    node.setAllowsChildren(count > 0);

    HashMap<String, Integer> elemMap = new HashMap<>();
    ArrayList<String> elemList = new ArrayList<>();
    // First pass builds a display name per element so the elements can be sorted naturally, e.g.
    // "clk2" before "clk10".
    for (int i = 0; i < count; i++) {
      PathElement pe = ptGroup.getElement(i);

      // Build up to adding sorted nodes
      String nodeName = "unknown";
      switch (ptType) {
        case INTRA_CLOCK:
          nodeName = pe.getDstClkName();
          break;
        case INTER_CLOCK:
          nodeName = pe.getSrcClkName() + " to " + pe.getDstClkName();
          break;
        case OTHER_PATH_GROUPS:
          if (pe.getSrcClkName().equals(pe.getDstClkName())) {
            nodeName = pe.getSrcClkName() + pe.getGroupName();
          }
          else {
            nodeName = pe.getSrcClkName() + " to " + pe.getDstClkName() + pe.getGroupName();
          }
          break;

        case USER_IGNORED_PATHS:
        case UNCONSTRAINED_PATHS:

          String from = pe.getSrcClkName();
          from = from.isEmpty() ? "NONE" : from;

          String to = pe.getDstClkName();
          to = to.isEmpty() ? "NONE" : to;

          nodeName = from + " to " + to;
          break;
      }

      // Names act as map keys; if two elements share a name only the last index is kept, while the
      // name is listed twice.
      elemMap.put(nodeName, i);
      elemList.add(nodeName);
    }

    // build nodes store indexes for use when selecting nodes

    elemList.sort(new AlphanumComparator());

    for (int i = 0; i < elemList.size(); i++) {
      String itemName = elemList.get(i);

      // Second pass walks in sorted order and uses the map to recover each element's original
      // index.
      PathElement pathElement = ptGroup.getElement(elemMap.get(itemName));

      String title = "unknown";
      String subTitle = "unknown";
      switch (ptType) {
        case INTRA_CLOCK:
        	title = node.getName() + " - " + pathElement.getDstClkName();
        	subTitle = pathElement.getDstClkName();
          break;
        case INTER_CLOCK:
        	subTitle = pathElement.getSrcClkName() + " to " + pathElement.getDstClkName();
                title = node.getName() + " - " + subTitle;
          break;
        case OTHER_PATH_GROUPS:
          String groupname = pathElement.getGroupName();
          if (!other.contains(groupname)) {
            String groupTitle = rootPath + " - " + groupname;
            ReportNode otherRootPath = new ReportNode(new NodeData(groupTitle, groupname, null), true, false);
            rootPath.add(otherRootPath);
            // Elements are added under the per-group node, which is looked up by group name for
            // every element, so a group's elements need not be contiguous after sorting.
            otherNodes.put(groupname, otherRootPath);

            ReportSectionPanel otherTab =
                new TimingResultsTab2(getViewer(), groupTitle, ptGroup, clockSet, groupname, new GroupReportHandler(this,
                    otherRootPath));
            childTabs.put(groupTitle, otherTab);
            other.add(groupname);
          }
          node = otherNodes.get(groupname);
          if ((pathElement.getSrcClkName()).equals(pathElement.getDstClkName())) {
        	  title = node.getName() + " - " + pathElement.getSrcClkName();
        	  subTitle = pathElement.getSrcClkName();
          }
          else {
            title = node.getName() + " - " + pathElement.getSrcClkName() + " - " + pathElement.getDstClkName();
            subTitle = pathElement.getSrcClkName() + " to " + pathElement.getDstClkName();
          }

          break;

        case USER_IGNORED_PATHS:
        case UNCONSTRAINED_PATHS:

          String from = pathElement.getSrcClkName();
          from = from.isEmpty() ? "NONE" : from;

          String to = pathElement.getDstClkName();
          to = to.isEmpty() ? "NONE" : to;

          subTitle = from + " to " + to;
          title = node.getName() + " - " + from + " - " + to;
          break;
      }
      ReportNode elemNode = new ReportNode(new NodeData(title, subTitle, 0), true, false);

      node.add(elemNode);

      ReportSectionPanel elemTab = new ElementSummarySectionPanel(getViewer(), elemNode.getName(), ptGroup, pathElement,
          clockSet, new PathReportHandler(this));
      childTabs.put(elemTab.getTitle(), elemTab);

      // Sums the setup and hold path counts, plus the pulse-width index further down.
      int total = 0;
      total += buildCellNodes(pathElement.createMaxTimingPathIter(getTimingReport()), elemNode, pathElement, busIdx, ptType);
      total += buildCellNodes(pathElement.createMinTimingPathIter(getTimingReport()), elemNode, pathElement, busIdx, ptType);

      // Pulse width checks are added only for INTRA_CLOCK paths
      if (ptType == PathGroupType.INTRA_CLOCK) {

        PulseWidthResults pwChecks = getTimingReport().getTimingSummary().getMinPulseWidthResults();

        if ((pwChecks != null) && (pwChecks.isEmpty() != true) && (pathElement.getMpwClkIdx() >= 0)) {

          String pwLabel = "Pulse Width " + pathElement.getPulseWidthLabel(busIdx);
          ReportNode pwNode =
              new ReportNode(new NodeData(elemNode.getName() + " - Pulse Width", pwLabel, 0), false);

          // if the pulse width check failed then expand the node and its
          // parent to reveal the pw node
          if (pathElement.getCslWns() < 0) {
            pwNode.setExpanded(true);
            elemNode.setExpanded(true);
          }

          elemNode.add(pwNode);

          ReportSectionPanel pwChecksTab =
              new PulseWidthChecksTab(getViewer(), pwNode.getName(), pwChecks, pathElement.getMpwClkIdx());
          childTabs.put(pwChecksTab.getTitle(), pwChecksTab);

          int index = ((PulseWidthChecksTab) pwChecksTab).getSortIndex();
          total += index;

          pwNode.getSectionInfo().setItemCount(index);

        }
      }

      // Registered before the failure test below.
      ReportNode.registerNode(elemNode);

      // The counter is cleared after the cell nodes have added their counts.
      elemNode.getSectionInfo().setItemCount(null);
      if (elemNode.isViolated()) {
        // if a node failed the check, expand its parents to reveal it.
        node.setExpanded(true);

        TreeNode parentNode = node.getParent();
        if ((parentNode != null) && (parentNode instanceof ReportNode)) {
          ((ReportNode) parentNode).setExpanded(true);
        }

        // Any failure anywhere also expands the design summary node.
        designSummaryNode.setExpanded(true);
      }
    }

    return node;
  }

  /**
   * Populate the report cell nodes for each item provided from the group
   * provided.
   * 
   * @param iter
   *          -- Pathiterator to look through
   * @param parent
   *          -- the node to attach the data to
   * @param pel
   *          -- the Path element to pull information from
   * @param busIndex
   *          -- bus index used for the rising and falling labels
   * @param pt
   *          -- the path group type being processed.
   * @return total number of items processed
   */
  private int buildCellNodes(PathIterator2 iter, ReportNode parent, PathElement pel, int busIndex, PathGroupType pt) {
    // A missing iterator or parent adds nothing and counts as zero paths.
    if ((iter == null) || (parent == null)) {
      return 0;
    }

    HashMap<String, ReportNode> cellNodes = new HashMap<>();
    HashMap<String, Integer> cellCounts = new HashMap<>();
    HashSet<PathTableModel> models = new HashSet<>();
    PathTableModel model = null;
    String key;
    Integer cellCount = 0;
    ReportNode cellNode = null;

    int count = 0;
    while (iter.hasNext()) {

      TimingPath path = iter.nextPath();

      // Gives the path its report-wide row index before it is added to a table.
      path.setIndex(rowIndex++);

      count++;
      key = path.getKey();

      // Count quantity of items for each subnode
      cellCount = cellCounts.get(key);
      if (cellCount == null) {
        cellCounts.put(key, 1);
      }
      else {
        cellCounts.put(key, cellCount + 1);
      }
      cellCount = cellCounts.get(key);

      cellNode = cellNodes.get(key);

      // The first path with a given key creates that key's tree node and table tab; later paths
      // reuse them through the tab found by the node title.
      if (cellNode == null) {
        String nodeName = key;

        if (!PathGroup.isUnconstrainedOrIgnored(pt)) {
          // User kinds have no rising or falling label, so their node shows only the key.
          nodeName += " " + (path.isRising() ? pel.getRisingLabel(busIndex) : pel.getFallingLabel(busIndex));
        }
        cellNode = new ReportNode(new NodeData(parent.getName() + " - " + key, nodeName, 0), false, false);
        parent.add(cellNode);
        cellNodes.put(key, cellNode);

        // Create the path table for the node
        model = new FullPathTableModel(getViewer(), key, path.getDetails());

        PathTablePanel table = new PathTablePanel(getViewer(), getTimingReport(), key, model);

        ReportSectionPanel tabPath =
            new PathResultPanel(getViewer(), cellNode.getName(), (PanelBase) reportCards, table);
        childTabs.put(tabPath.getTitle(), tabPath);
      }
      else {
        model = (PathTableModel) ((PathResultPanel) childTabs.get(cellNode.getName())).getFlatTable().getActualTableModel();
      }

      if (model != null) {
        model.addRow(path);
        models.add(model);
      }

      // The counter shows the running count for this key, so after the loop it holds the total.
      cellNode.getSectionInfo().setItemCount(cellCount);

      Integer tot = parent.getItemCount();
      // Adds the running count, not 1, to the parent counter on every path, so a key with n paths
      // adds 1+2+...+n.
      parent.getSectionInfo().setItemCount(tot.intValue() + cellCount.intValue());

      if (path.hasFailures()) {

        cellNode.setExpanded(true);
        parent.setExpanded(true);
      }
    }

    // Rows are added without events while filling; each changed table is notified once here.
    for (PathTableModel tm : models) {
      tm.fireTableDataChanged();
    }

    Set<Map.Entry<String, ReportNode>> entries = cellNodes.entrySet();
    for (Map.Entry<String, ReportNode> entry : entries) {
      cellNode = entry.getValue();
      PathResultPanel pathTab = (PathResultPanel) childTabs.get(cellNode.getName());
      PathTablePanel panel = pathTab.getFlatTable();
      // Every path table starts sorted by column 5 and sized to its content.
      panel.sortColumn(5);
      panel.sizeAllColumns();
    }

    return count;
  }

  /**
   * Add the datasheet nodes and tabs
   */
  private void buildDatasheetNodes(DataSheetResults datasheet, ReportNode parent) {

    // Adds setup, hold, combinational, between-clock and per-port-kind bus sections in that order.
    ReportNode datasheetNode = new ReportNode(new NodeData("Datasheet", null), true, false, true);

    DatasheetView.addSetupHoldNode(datasheetNode, datasheet, true, childTabs, getViewer());
    DatasheetView.addSetupHoldNode(datasheetNode, datasheet, false, childTabs, getViewer());
    DatasheetView.addCombinationalNode(datasheetNode, datasheet, childTabs, getViewer());
    DatasheetView.addSetupBetweenClocksNode(datasheetNode, datasheet, childTabs, getViewer());

    DatasheetView.addBusNodes(datasheetNode, datasheet, PortKind.INPUT, childTabs, getViewer());
    DatasheetView.addBusNodes(datasheetNode, datasheet, PortKind.OUTPUT, childTabs, getViewer());
    DatasheetView.addBusNodes(datasheetNode, datasheet, PortKind.GROUP, childTabs, getViewer());

    parent.add(datasheetNode);
  }

  /**
   * Select a report node, then the item in the table that represents the from
   * and to information.
   * 
   * @param reportNode
   * @param tabTitle
   * @param label
   * @param fromTo
   */
  final void selectAndReveal(TreeNode2 reportNode, String tabTitle, String label, String fromTo) {

    boolean labelOk = false, labelFound = false;

    TreeNode2 treeNode2;

    // With no starting node, the search begins at the selection or the root.
    TreeNode2 startNode = (reportNode != null) ? reportNode : navTree.getSelectedOrRoot();

    // An empty tab title keeps the search at the start node; a title that is not found does the
    // same.
    if (!tabTitle.isEmpty()) {
      TreeNode2 nodeFromTab = navTree.findNodeByName(startNode, tabTitle);
      if (nodeFromTab != null) {
        startNode = nodeFromTab;
      }
    }

    treeNode2 = navTree.findNodeByName(startNode, label);

    if (treeNode2 != null) {
      labelOk = true;
      navTree.selectNode(treeNode2);
      TreePath path = new TreePath(treeNode2.getPath());
      navTree.makeVisible(path);
      navTree.scrollPathToVisible(path);

      // select the matching row in the result table
      ReportSectionPanel ptResults = getReport(treeNode2.getName());
      if (ptResults instanceof PathResultPanel) {
        labelFound = ((PathResultPanel) ptResults).getFlatTable().selectRowByLabel(fromTo);
      }
      else if (ptResults instanceof PulseWidthChecksTab) {
        labelFound = ((PulseWidthChecksTab) ptResults).getTable().selectByName(fromTo);
      }
    }

    // The message depends on whether the tree node was found and whether the report can be
    // reloaded.
    if (!labelFound) {

      // Pulse width labels refer to pins; all other labels refer to paths.
      String pathType = (label.contains("Pulse")) ? "Pin" : "Path";

      String msg = pathType + " with " + label.toLowerCase() + " was not found. ";

      if (!labelOk) {
        MessageDialogs.show(this, msg + "Check your report settings to see why this item was not reported.", pathType
            + " Not Found", JOptionPane.INFORMATION_MESSAGE);
      }
      else if (getTimingReport().isReloadable()) {
        MessageDialogs.show(this, msg + "If you have removed this path, close and reopen the report to recover it.",
            pathType + " Not Found", JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        MessageDialogs.show(this, msg + "If you have removed this path, rerun the report to recover it.", pathType
            + " Not Found", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  @Override
  protected double getSplitProportion() {
    return 0.2;
  }

  @Override
  public void cleanup() {
    designSummaryNode = null;
    super.cleanup();
  }

  /**
   * Saving is enabled only if saving timing summaries is allowed.
   */
  @Override
  protected boolean canSaveReport() {
    return HSystem.isSaveTimingSummary() && super.canSaveReport();
  }

  /**
   * Returns true if a top level node has failures and is not excluded from
   * saving.
   */
  public boolean hasSavedItems() {
    // Looks at the top-level children of the selected node or root; the model root is used only
    // when that returns null.
    ReportNode rootNode = (ReportNode) navTree.getSelectedOrRoot();
    if ((rootNode == null) && (navTree.getFilterableTreeModel() != null)) {
      rootNode = ((ReportNode) navTree.getFilterableTreeModel().getRoot());
    }

    if ((rootNode != null) && (rootNode.getChildCount() > 0)) {
      for (int i = 0; i < rootNode.getChildCount(); i++) {

        TreeNode tn = rootNode.getChildAt(i);
        if (tn instanceof ReportNode) {
          ReportNode rn = (ReportNode) tn;
          if (rn.isViolated() && (!rn.isSaveExcluded())) {
            return true;
          }
        }
      }
    }

    return false;
  }

  @Override
  protected TreeNode2 createRootNode() {
    return buildTree();
  }
}
