/*
 * Side panel for assigning routing to one net, with an assigned-node table below a neighbor-node
 * table, an options block, buttons and a status line. bind must run first: it fetches the editor,
 * its routing overlay and that overlay's state object, then builds every control, because the
 * builders read those fields. Listener classes call back into the package-private on* methods,
 * which defer work to the event thread and call reselectCurrent on the shared state. refresh pulls
 * the net and node lists from the editor back into both tables.
 */
package ui.views.neighborroute;

import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.wizard.WizardIconsFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.actions.MenuItem;
import ui.data.ahier.AHNet;
import ui.data.device.collections.RouteSolderVector;
import ui.data.physdb.RouteSolder;
import ui.data.device.nodes.Node2;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.AnimatedSwitchPanel;
import ui.utils.swing.panel.AnimationType;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.routing.assign.AssignRoutingCmd;
import ui.views.fededitor.FedEditor;
import ui.views.netgap.NetGapView;
import ui.views.fed.util.FedUtils;

/**
 * Holds no routing data itself; rows are rebuilt from the editor's routing quad and from
 * assignState on every refresh.
 */
public class AssignRoutingPanel extends JPanel {
    private static final String ASSIGNED_NODES_TITLE = "Assigned Nodes";
    private final JPanel assignedPanel = new HPanel(SwingUtils.createTitledBorderNoIndent(ASSIGNED_NODES_TITLE), new BorderLayout(0, 0));
    private static final String NEIGHBOR_NODES_TITLE = "Neighbor Nodes";
    private final JPanel neighborPanel = new HPanel(SwingUtils.createTitledBorderNoIndent(NEIGHBOR_NODES_TITLE), new BorderLayout(0, 0));
    private final AnimatedSwitchPanel statusAnimation = new AnimatedSwitchPanel(HSystem.isWindows() ? AnimationType.DASHBOARD_ANIMATION : AnimationType.IRIS_ANIMATION);
    private final HyperlinkButton unableToAssignLabel = new HyperlinkButton("Unable to assign routing", WizardIconsFactory.getImageIcon("icons/warning.gif"), PAResourceEtoH.FedAssignRoutingCockpit_UNABLE_TO_ASSIGN_ROUTING);
    private final HLabel readyLabel = new HLabel("Ready to assign routing", HIcon.STATUS.getSmallIcon(), PAResourceEtoH.FedAssignRoutingCockpit_READY_TO_ASSIGN_ROUTING);
    private final ResourceTitledPanel optionsCollapsible = new ResourceTitledPanel("Routing Assignment");
    public NodeTable assignedTable, neighborTable;
    private NetObjectSelectionPanel netField;
    private NetGapView routingController;
    /**
     * Shared state taken from the routing overlay in bind; listeners and AssignedNodeTable reach
     * it directly, so it is package-private.
     */
    NeighborRouteController assignState;
    FedEditor routingModel;
    private ResourceButton2 assignAction = new ResourceButton2(ActionCommand.FED_ASSIGN_ROUTING);
    private ResourceButton2 exitAction = new ResourceButton2(ActionCommand.FED_EXIT_ASSIGN_ROUTING_MODE);

    private HSpinner hopsSpinner, maxNeighborsSpinner;
    private ResourceTextField nodeFilterField;
    ResourceCheckBox overlapCheckBox;
    private ResourceCheckBox showDelaysCheckBox;

    public AssignRoutingPanel() {
        super(new BorderLayout(0, 3));
    }

    /**
     * Must be called once before any refresh or getter, since every builder and most methods
     * dereference routingModel, routingController or assignState.
     */
    public void bind(FedEditor routingModel) {
        this.routingModel = routingModel;
        routingController = routingModel.routingOverlay;
        assignState = routingController.table;
        // The net row and options go at the top of the collapsible content, the split tables fill
        // the center, and the buttons sit outside it at the bottom.
        optionsCollapsible.setDecorationEnabled(true);
        Container container = optionsCollapsible.getContentContainer();
        container.setLayout(new BorderLayout(0, 3));
        ((JComponent) container).setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 3));
        container.add(createNetPanel(), BorderLayout.NORTH);
        container.add(createSplitPane(), BorderLayout.CENTER);
        add(optionsCollapsible, BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
        String assignedTitle = "Assigned Nodes";
        String neighborTitle = "Neighbor Nodes";
        String statusTitle = "Status";
        String routingTitle = "Routing Assignment";
    }

    /**
     * Builds a one-row form holding the net selector, with the collapsible options block appended
     * underneath it.
     */
    private Component createNetPanel() {
        netField = new NetObjectSelectionPanel(routingModel.getViewContext(), null);
        PropertyPanel panel = new PropertyPanel(false, new Insets(5, 2, 0, 2));
        GridPanel gridPanel = panel.getGridPanel();
        ((BorderLayout) panel.getLayout()).setVgap(0);
        ((BorderLayout) panel.getLayout()).setHgap(0);
        panel.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        panel.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel.getScrollPane().setBorder(null);
        panel.setBorder(null);
        int i = 0;
        // The static caption is reassigned before each row is built, so each assignment must stay
        // directly ahead of the row it belongs to.
        HResourceUtils.ms_tipUseCaption = "Net being routed";
        gridPanel.createLabel(0, i, "Net: ", PAResourceEtoH.FedAssignRoutingCockpit_NET);
        gridPanel.addComponent(1, i++, netField, false);
        gridPanel.addGap(0, i++);
        gridPanel.addGap(0, i);
        CollapsiblePanel optionsPanel = createOptionsPanel();
        JPanel newPanel = new JPanel(new BorderLayout(0, 0));
        newPanel.add(gridPanel);
        newPanel.add(optionsPanel, BorderLayout.SOUTH);
        return newPanel;
    }

    /**
     * The node filter field and show-delays checkbox are only created in GUI architect or debug
     * mode; elsewhere they stay null, which is why getNodeFilterText and isShowDelays check for
     * null.
     */
    private CollapsiblePanel createOptionsPanel() {
        GridPanel panel = new GridPanel(false);
        int i = 0;
        HResourceUtils.ms_tipUseCaption = "Number of pips to traverse when showing neighbor nodes. Note: you may experience sluggish performance.";
        JLabel hopsLabel = panel.createLabel(0, i, "Number of hops: ", PAResourceEtoH.FedAssignRoutingCockpit_NUMBER_OF_HOPS);
        // Starts at 1 hop when the design state is single-hop and at 2 otherwise, within a range
        // of 1 to 20 in steps of 1.
        hopsSpinner = new HSpinner(new SpinnerNumberModel(routingModel.designState.singleHop ? 1 : 2, 1, 20, 1), PAResourceEtoH.FedAssignRoutingCockpit_NUMBER_OF_HOPS);
        SwingUtils.setPreferredWidth(hopsSpinner, SwingUtils.scaleSize(65.f));
        panel.addComponent(1, i, hopsSpinner, false);
        panel.addComponent(2, i++, SwingUtils.createRangeLabel(1, 20), true);
        hopsLabel.setLabelFor(hopsSpinner);
        hopsLabel.setDisplayedMnemonic('N');
        HResourceUtils.ms_tipUseCaption = "Limits total number of neighbors displayed (to avoid sluggish performance). Note: Showing tens of thousands of neighbors will bog down your machine";
        JLabel maxNeighborsLabel = panel.createLabel(0, i, "Maximum number of neighbors: ", PAResourceEtoH.FedAssignRoutingCockpit_MAXIMUM_NUMBER_OF_NEIGHBORS);
        // Starts at 1000, ranges from 10 to 50000, and steps by 500, so one click from 1000 gives
        // 1500.
        maxNeighborsSpinner = new HSpinner(new SpinnerNumberModel(1000, 10, 50000, 500), PAResourceEtoH.FedAssignRoutingCockpit_MAXIMUM_NUMBER_OF_NEIGHBORS);
        SwingUtils.setPreferredWidth(maxNeighborsSpinner, SwingUtils.scaleSize(65.f));
        panel.addComponent(1, i, maxNeighborsSpinner, false);
        panel.addComponent(2, i++, SwingUtils.createRangeLabel(10, 50000), true);
        maxNeighborsLabel.setLabelFor(maxNeighborsSpinner);
        maxNeighborsLabel.setDisplayedMnemonic('M');
        // Both spinners refresh the neighbor list as soon as their value changes.
        maxNeighborsSpinner.addChangeListener(new MaxNeighborsChangeListener(this));
        hopsSpinner.addChangeListener(new RefreshOnChangeListener(this));
        if (HSystem.isGuiArchitectMode() || HSystem.isDebugFed()) {
            panel.createLabel(0, i, "Node filter: ", PAResourceEtoH.FedAssignRoutingCockpit_NODE_FILTER);
            nodeFilterField = new ResourceTextField(PAResourceEtoH.FedAssignRoutingCockpit_NODE_FILTER);
            panel.addComponent(1, i++, nodeFilterField, true);
            nodeFilterField.addActionListener(new NodeFilterActionListener(this));
        }
        HResourceUtils.ms_tipUseCaption = "Allow or prevent overlap with unfixed nets when auto-routing gaps.";
        overlapCheckBox = new ResourceCheckBox("Allow overlap with unfixed nets", true, PAResourceEtoH.FedAssignRoutingCockpit_ALLOW_OVERLAP_WITH_UNFIXED_NETS);
        panel.addComponent(0, i++, 3, GridBagConstraints.WEST, 0, 1.0, overlapCheckBox);
        overlapCheckBox.addActionListener(new OverlapActionListener(this));
        if (HSystem.isGuiArchitectMode() || HSystem.isDebugFed()) {
            HResourceUtils.ms_tipUseCaption = "Show delays through neighbor nodes";
            showDelaysCheckBox = panel.createCheckBox(0, i, "Show delays", false, PAResourceEtoH.FedAssignRoutingCockpit_SHOW_DELAYS, true, false);
            showDelaysCheckBox.addActionListener(new ShowDelaysActionListener(this));
        }
        String optionsTitle = "Options";
        CollapsiblePanel optionsPanel = SwingUtils.createCollapsibleArrowTitledPanel(optionsTitle, panel, PAResourceEtoH.FedAssignRoutingCockpit_OPTIONS);
        // The options start collapsed, except in robot running mode, where they stay expanded.
        if (!HSystem.isRobotRunningMode()) {
            optionsPanel.setCollapsed(true);
        }
        return optionsPanel;
    }

    /**
     * Both tables must exist before the split pane is built, because it holds their wrapping
     * panels; neighbors go on top, assigned nodes below, at half the height each.
     */
    private Component createSplitPane() {
        createAssignedTable();
        createNeighborTable();
        JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);
        splitPane.add(neighborPanel);
        splitPane.add(assignedPanel);
        double[] proportions = {0.5};
        splitPane.setProportions(proportions);
        return splitPane;
    }

    /**
     * The animation's first card shows the ready label and its second card shows the warning link;
     * refreshAssignedTable chooses between them, and clicking the link shows details.
     */
    private Component createStatusPanel() {
        JPanel panel = new PaddedHPanel(this, new BorderLayout(0, 0));
        panel.add(statusAnimation, BorderLayout.EAST);
        statusAnimation.getFirstPanel().add(readyLabel, BorderLayout.WEST);
        statusAnimation.getSecondPanel().add(unableToAssignLabel, BorderLayout.WEST);
        unableToAssignLabel.addActionListener(new ShowDetailsListener(this));
        return panel;
    }

    /**
     * Places the Assign and Exit Mode buttons centered in one row, with the status panel under
     * them.
     */
    private Component createButtonPanel() {
        JPanel result = new JPanel(new BorderLayout());
        JPanel buttonPanel = new PaddedPanel(this, new FlowLayout(FlowLayout.CENTER, 6, 4));
        result.add(buttonPanel, BorderLayout.CENTER);
        assignAction.addActionListener(new AssignRoutingCommandListener(this));
        assignAction.setMnemonic('R');
        exitAction.addActionListener(new ExitModeListener(this));
        exitAction.setMnemonic('x');
        exitAction.setText("Exit Mode");
        buttonPanel.add(assignAction);
        buttonPanel.add(exitAction);
        result.add(createStatusPanel(), BorderLayout.SOUTH);
        return result;
    }

    /**
     * All four menu items are handed to AssignedNodeTable, which decides on each popup which of
     * them to show.
     */
    private void createAssignedTable() {
        final MenuItem removeAction = new MenuItem("Remove", HIcon.REMOVE_ROW, PAResourceEtoH.FedAssignRoutingCockpit_REMOVE);
        removeAction.addActionListener(new RemoveListener(this));
        final MenuItem addBeforeAction = new MenuItem("Add Net Gap Before", null, PAResourceEtoH.FedAssignRoutingCockpit_ADD_NET_GAP_BEFORE);
        addBeforeAction.addActionListener(new AddGapBeforeListener(this));
        final MenuItem addAfterAction = new MenuItem("Add Net Gap After", null, PAResourceEtoH.FedAssignRoutingCockpit_ADD_NET_GAP_AFTER);
        addAfterAction.addActionListener(new AddGapAfterListener(this));
        final MenuItem autoRouteAction = new MenuItem("Auto-Route", null, PAResourceEtoH.FedAssignRoutingCockpit_AUTO_ROUTE);
        autoRouteAction.addActionListener(new AutoRouteListener(this));
        String assignedTableTitle = "Assigned Node Table";
        assignedTable = new AssignedNodeTable(this, routingModel.getViewContext(), false, PAResourceEtoH.FedAssignRoutingCockpit_ASSIGNED_NODE_TABLE, addBeforeAction, addAfterAction, autoRouteAction, removeAction);
        // Mouse and key releases are both routed to onTableSelectionChanged, so mouse and keyboard
        // changes to the selection are handled alike.
        assignedTable.getTable().addMouseListener(new AssignedTableMouseAdapter(this));
        assignedTable.getTable().addKeyListener(new AssignedTableKeyAdapter(this));
        // Sorting stays off because row indices are passed straight to assignState.getSoldierAt
        // and canRemoveRouteSolders, which index the assigned list in its own order.
        assignedTable.getTable().setSortable(false);
        AbstractSearchablePanel search = new RoutingSearchPanel(this, PAResourceEtoH.FedAssignRoutingCockpit_ASSIGNED_NODES);
        add(search);
        ((QuickTableFilterField) search.getFilterField()).setColumnIndices(new int[]{1, 2});
        ToolBar tb = new ToolBar("Assigned", null, routingModel.m_baseTab, 1);
        AbstractSearchablePanel.createSearchButton(search, tb, this, "_fed_editing_assign_routing_cockpit");
        assignedPanel.add(tb, BorderLayout.WEST);
        assignedPanel.add(search, BorderLayout.CENTER);
    }

    /**
     * Neighbor rows allow single selection only, and their only popup item assigns the chosen
     * node.
     */
    private void createNeighborTable() {
        final MenuItem assignNodeItem = new MenuItem("Assign Node", PAResourceEtoH.FedAssignRoutingCockpit_ASSIGN_NODE);
        assignNodeItem.addActionListener(new SelectNodeActionListener(this));
        neighborTable = new PopupNodeTable(this, routingModel.getViewContext(), false, PAResourceEtoH.FedAssignRoutingCockpit_NEIGHBOR_NODES, assignNodeItem);
        neighborTable.getSelectionModel().setDefaultSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        AbstractSearchablePanel search = new NodeSearchPanel(this, PAResourceEtoH.FedAssignRoutingCockpit_NEIGHBOR_NODES);
        add(search);
        ((QuickTableFilterField) search.getFilterField()).setColumnIndices(new int[]{1, 2});
        ToolBar tb = new ToolBar("Neighbor", null, routingModel.m_baseTab, 1);
        AbstractSearchablePanel.createSearchButton(search, tb, this, "_fed_editing_assign_routing_cockpit");
        neighborPanel.add(tb, BorderLayout.WEST);
        neighborPanel.add(search, BorderLayout.CENTER);
    }

    public void refresh() {
        refreshAssignedTable();
        refreshNeighborTable();
    }

    /**
     * Reads the routing quad from the editor: element 1 is the net shown in the net field, and
     * element 3 is the list paired with that net to fill the assigned rows.
     */
    public void refreshAssignedTable() {
        Quadruplet routingCoord = routingModel.getRoutingQuad(false);
        netField.setHierarchyObject((AHNet) routingCoord.getObj1());
        netField.revalidate();
        assignedTable.setObjects(FedUtils.nodePairsOf((ArrayList) routingCoord.getObj3(), (AHNet) routingCoord.getObj1()).iterator());
        assignedTable.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Keeps the selected node in view; with no selection, -1, it scrolls to the end of the
        // list instead.
        if (assignState.selectedIndex != -1)
            assignedTable.scrollToRow(assignState.selectedIndex);
        else
            assignedTable.scrollToBottom();
        // A non-empty string from assignRoutingForView shows the "Unable to assign routing" card;
        // otherwise the ready card is shown.
        if (Strings.isValid(AssignRoutingCmd.assignRoutingForView(routingModel.getViewContext())))
            statusAnimation.showSecond(true);
        else
            statusAnimation.showFirst(true);

        assignedTable.hideIdColumn();
    }

    /**
     * Fills the neighbor table from assignState.neighborSet, or empties it when that set is null,
     * and then rebuilds the panel title.
     */
    public void refreshNeighborTable() {
        Quadruplet routingCoord = routingModel.getRoutingQuad(false);
        if (assignState.neighborSet != null) {
            ArrayList neighbors = FedUtils.nodePairsOf(assignState.neighborSet.getSolders(), (AHNet) routingCoord.getObj1());
            neighborTable.setObjects(neighbors.iterator());
        } else
            neighborTable.clearTable();
        RouteSolder soldier = assignState.getSelectedSoldier();
        // Uses "hop" for a count of 1 and "hops" for any other count.
        String hops = Strings.wordifyNumber(hopsSpinner.getIntValue(), false) + (hopsSpinner.getIntValue() == 1 ? " hop" : " hops") + " from ";
        String title = NEIGHBOR_NODES_TITLE;
        // When getLastRoutable is true, with 1000 as the maximum, the title becomes "First 1000
        // Neighbor Nodes".
        if (assignState.getLastRoutable())
            title = "First " + maxNeighborsSpinner.getIntValue() + " " + NEIGHBOR_NODES_TITLE;
        // The suffix naming the selected node is added only when a node is selected and it is not
        // a gap node, giving for example "Neighbor Nodes (<hops> from 'name')".
        if (soldier != null) {
            if (!soldier.isGapNode())
                title += " (" + hops + "'" + soldier.getNodeName() + "')";
        }
        neighborPanel.setBorder(SwingUtils.createTitledBorderNoIndent(title));
        neighborTable.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Columns are fitted only when there is at least one row.
        if (neighborTable.getTable().getRowCount() > 0)
            HTableUtils.fitAllColumns(neighborTable.getTable());
        neighborTable.hideIdColumn();
    }

    public NodeTable getAssignedTable() {
        return assignedTable;
    }

    public int getHopCount() {
        return hopsSpinner.getIntValue();
    }

    public int getMaxNeighbors() {
        return maxNeighborsSpinner.getIntValue();
    }

    public boolean isOverlapAllowed() {
        return overlapCheckBox.isSelected();
    }

    public boolean isShowDelays() {
        return showDelaysCheckBox != null && showDelaysCheckBox.isSelected();
    }

    public String getNodeFilterText() {
        return nodeFilterField != null ? nodeFilterField.getText() : "";
    }

    /**
     * Decides whether the Remove item is offered; a single row is tested as the range from that
     * row to itself.
     */
    final boolean canRemoveSelection() {
        int[] rows = getSelectedRows2();
        if (rows.length == 1)
            return routingController.owner.routeApi.canRemoveRouteSolders(rows[0], rows[0], getAssignedList());
        else {
            // only a contiguous block of rows can be removed
            for (int i = 1; i < rows.length; i++) {
                // For rows {3,4,6}, the check at i=2 compares 6-1=5 with 4 and refuses; for
                // {3,4,5} the range 3 to 5 is passed on.
                if (rows[i] - 1 != rows[i - 1]) {
                    return false;
                }
            }
            return routingModel.routeApi.canRemoveRouteSolders(rows[0], rows[rows.length - 1], getAssignedList());
        }
    }

    /**
     * Expects at least one selected row, since it reads the last entry of the selection.
     */
    final void removeSelected() {
        int[] rows = getSelectedRows2();
        // Whether the selection reached the last row is recorded before the view refresh, because
        // the row count can change afterwards.
        boolean wasLast = rows[rows.length - 1] == getRowCount2() - 1;
        if (rows.length == 1) {
            routingController.select(rows[0], rows[0]);
        } else {
            // A multi-row selection is passed as the span from its first to its last selected row.
            routingController.select(rows[0], rows[rows.length - 1]);
        }
        FedUtils.refreshView(routingModel.getViewContext(), true);
        if (wasLast) {
            // Deferred until after the refresh, then selects the new last row and syncs it into
            // assignState; an empty table leaves nothing to select.
            SwingUtilities.invokeLater(() -> {
                int count = getRowCount2();
                if (count == 0)
                    return;
                Node2 object = getAssignedObject(count - 1);
                assignedTable.adjustActiveSelection(count - 1, object);
                assignState.setSelectedDevice(object, getTable().getSelectedRow());
            });
        }
    }

    /**
     * Inserts an empty route wrapper into assignState next to the selected node; before passes -1
     * as the position, after passes the index just past the selection.
     */
    final void addNetGap(boolean before) {
        RouteSolderVector netGap = RouteSolder.createWrapper(null, null, null);
        int addOffset = assignState.selectedIndex;
        if (before) {
            assignState.appendRouteFrom(netGap, null, -1);
        } else {
            assignState.appendRouteFrom(netGap, null, addOffset + 1);
            // Re-selects the row at the original index once the gap has been appended after it.
            getTable().selectRow(addOffset);
        }
    }

    /**
     * Runs after the mouse or key event has been processed: no selection does nothing, and more
     * than one selected row clears the routes in assignState.
     */
    final void onTableSelectionChanged() {
        SwingUtilities.invokeLater(
                () -> {
                    if (getTable().getSelectedRowCount() == 0) {
                        return;
                    }
                    if (getTable().getSelectedRowCount() > 1) {
                        assignState.clearRoutes();
                        return;
                    }
                }
        );
    }

    /**
     * The wait cursor is set at once, while the reselect runs later on the event queue, so the
     * cursor can show during the work before being reset.
     */
    final void onMaxNeighborsChanged() {
        maxNeighborsSpinner.setCursor(SwingUtils.WAIT_CURSOR);
        SwingUtilities.invokeLater(
                () -> {
                    assignState.reselectCurrent();
                    maxNeighborsSpinner.setCursor(SwingUtils.DEFAULT_CURSOR);
                }
        );
    }

    final void onHopsChanged() {
        hopsSpinner.setCursor(SwingUtils.WAIT_CURSOR);
        SwingUtilities.invokeLater(
                () -> {
                    assignState.reselectCurrent();
                    hopsSpinner.setCursor(SwingUtils.DEFAULT_CURSOR);
                }
        );
    }

    final void onOverlapChanged() {
        overlapCheckBox.setCursor(SwingUtils.WAIT_CURSOR);
        SwingUtilities.invokeLater(
                () -> {
                    assignState.reselectCurrent();
                    overlapCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
                }
        );
    }

    /**
     * The checkbox state is pushed to the route API before reselecting, so the recomputed
     * neighbors use the new setting.
     */
    final void onShowDelaysChanged() {
        showDelaysCheckBox.setCursor(SwingUtils.WAIT_CURSOR);
        SwingUtilities.invokeLater(
                () -> {
                    routingModel.routeApi.setShowNodeDelays(showDelaysCheckBox.isSelected());
                    assignState.reselectCurrent();
                    showDelaysCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
                }
        );
    }

    /**
     * A non-empty filter that the route API rejects shows a warning and skips the reselect; an
     * empty filter skips validation and reselects.
     */
    final void onNodeFilterChanged() {
        String spec = nodeFilterField.getText();
        if (Strings.isValid(spec)) {
            if (!routingModel.routeApi.isNodeFilterValid(spec)) {
                MessageDialogs.showWarning(routingModel.getTopLevelFrame(), "Node Filter is not Valid", "Node Filter", 0);
                return;
            }
        }
        SwingUtilities.invokeLater(
                () -> {
                    assignState.reselectCurrent();
                }
        );
    }


    private Node2 getAssignedObject(int index) {
        return (Node2) assignedTable.getObject(index);
    }

    /**
     * Returns the first selected row, or -1 when getSelectedRows returns null or an empty array.
     */
    final int getSelectedRow2() {
        int[] rows = getTable().getSelectedRows();
        return rows == null || rows.length == 0 ? -1 : rows[0];
    }

    private int[] getSelectedRows2() {
        return getTable().getSelectedRows();
    }

    private int getRowCount2() {
        return getTable().getRowCount();
    }

    final ExtendedTable getTable() {
        return assignedTable.getTable();
    }

    /**
     * The route list in assignState, whose order matches the assigned table's row indices.
     */
    final ArrayList getAssignedList() {
        return assignState.getSolders();
    }

    /**
     * Each part is checked for null, so clearing before bind, or again after cleanup, is allowed.
     */
    public void clear() {
        if (assignedTable != null) {
            assignedTable.clearTable();
        }
        if (neighborTable != null) {
            neighborTable.clearTable();
        }
        if (netField != null) {
            netField.setHierarchyObject((AHNet) null);
        }
    }

    /**
     * Must be the last call on the panel, because refresh and the listener callbacks would then
     * dereference null fields.
     */
    public void cleanup() {
        clear();
        assignedTable = neighborTable = null;
        netField = null;
        routingModel = null;
        routingController = null;
        assignState = null;
        assignAction = exitAction = null;
        removeAll();
    }
}
