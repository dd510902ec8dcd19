package ui.views.clocknet;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.actions.DebugNetMenu;
import ui.actions.MenuItem;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.SelectableGroup;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.timing.ClockNetwork;
import ui.data.timing.ClockNetworkLoad;
import ui.data.timing.ClockNetworkLoadVector;
import ui.data.timing.TimingPair;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

/**
 * Tree showing the clock networks of the clock networks report view
 */
@SuppressWarnings({"unused"})
class ClockNetworkTree extends FilterTree
{
    @SuppressWarnings({"FieldCanBeLocal"})
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    public ClockNetworkTree(ClockNetworksPanel view, TreeModel model)
    {
        super(model, ResourceStrings.ClockNetworksReportView_CLOCK_NETWORK_TREE);
        this.view = view;
    }

    // ========================================================================
    /**
     * Get the clock network tree model
     *
     * @return reference to the actual tree model
     */
    protected ClockNetworkTreeModel getTreeModel()
    {
        return getActualModel();
    }

    // ========================================================================
    /**
     * Get the actual tree model object being dealt with.
     *
     * @return the ClockNetworkTreeModel
     */
    protected ClockNetworkTreeModel getActualModel()
    {
        // The tree's own model may be wrapped by filtering or sorting wrappers, so the
        // ClockNetworkTreeModel is dug out from under them rather than cast directly.
        ClockNetworkTreeModel treeModel = (ClockNetworkTreeModel)TreeModelWrapperUtils.getActualTreeModel(this.getModel(), ClockNetworkTreeModel.class);
        assert treeModel != null;
        return treeModel;
    }

    // ========================================================================
    /**
     * @param event any MouseEvent
     * @return the selected object associated with the mouse
     */
    @Override
    public Selectable getSelectable(MouseEvent event)
    {
        // Only TimingPair nodes map to a selectable; folder nodes and empty space give null, and
        // the pair's object is resolved against the current floorplan.
        TreePath path = getPathForLocation(event.getX(), event.getY());
        Object leaf = path != null ? path.getLastPathComponent() : null;
        TimingPair pair = leaf instanceof TimingPair ? (TimingPair)leaf : null;

        PAFloorplan floorplan = view.getClockTab().getFloorplan();
        return pair != null ? floorplan.getCachedSelectable(pair.getSelectable()) : null;
    }

    // ========================================================================
    /**
     * @param path any TreePath identifying a tree node
     * @return the selected object associated with the path
     */
    @Override
    public Selectable getSelectable(TreePath path)
    {
        // A null path or a non-TimingPair node gives null, so callers can pass the result of
        // getPathForRow or getPathForLocation without a check.
        Object leaf = path != null ? path.getLastPathComponent() : null;
        TimingPair pair = leaf instanceof TimingPair ? (TimingPair)leaf : null;

        return pair != null ? view.getClockTab().getFloorplan().getCachedSelectable(pair.getSelectable()) : null;
    }

    // ========================================================================
    /**
     * Return the row identifying a given object in this tree.
     * The object can be a port, a net, an instance, or a pin pair
     *
     * @param object any Selectable object
     * @return the row identifying the first occurrence of the object in the tree.
     *         if not found in this tree, return -1.
     */
    @Override
    public int getRowForObject(Selectable object)
    {
        // EEK, no way to do this for nodes that may not be showing (collapsed)
        if (object instanceof InstTerm || object instanceof Signal ||
            object instanceof HierInstance || object instanceof Net ||
            object instanceof ClockNetwork || object instanceof SelectableGroup)
        {
            // Only rows currently showing are scanned, so an object under a collapsed node is
            // reported as -1 even though it is in the model.
            int rows = getRowCount();

            for (int row = 0; row < rows; row++)
            {
                Selectable objectForRow = getSelectable(getPathForRow(row));
                // The first matching row wins when the same object appears under several clock
                // networks.
                if (object.equals(objectForRow))
                {
                    return row;
                }
            }
        }
        return -1;
    }

    // ========================================================================
    /**
     * @param row any row of the tree number
     * @return is this row in the tree currently selected
     */
    @Override
    public boolean isRowSelected(int row)
    {
        TreePath treePath = getPathForRow(row);
        Selectable selectable = getSelectable(treePath);
        // Selection state comes from the design selection model, not from the tree's own
        // selection, so rows stay in step with selections made in other views.
        return selectable != null ? view.getClockTab().getSelection().isSelectedItem(selectable) : false;
    }

    // ========================================================================
    /**
     * @param event any MouseEvent
     * @return the tool tip text for the object pointed to by this event
     */
    @Override
    public String getToolTipText(MouseEvent event)
    {
        TreePath path = getPathForLocation(event.getX(), event.getY());
        Selectable selectable = getSelectable(path);
        Netlist netlist = view.getClockTab().getNetlist();

        if (selectable instanceof HierInstance)
        {
            HierInstance hierInst = (HierInstance)selectable;
            // The hierarchical name is shown only when the instance resolves to a hierarchical
            // object; otherwise the default tooltip is used.
            if (hierInst.toHierObject(netlist) != null)
            {
                return netlist.getHierName((Element2)hierInst);
            }
        }
        else if (selectable instanceof Net)
        {
            Net net = (Net)selectable;
            // Nets in the top view keep the default tooltip; only nets inside a lower view get
            // their full hierarchical name.
            if (!netlist.getParentView((Element2)net).equals(netlist.getTopView2()))
            {
                return netlist.getHierName(net);
            }
        }
        else if (selectable instanceof InstTerm)
        {
            return netlist.getHierName((InstTerm)selectable);
        }

        return super.getToolTipText(event);
    }

    // ========================================================================
    /**
     * Look for tree node with a label beginning with the given prefix string.
     * Currently not implemented
     * @param prefix the prefix, not case sensitive for searching
     * @param startingRow - start the search on this row
     * @param bias       - search forwards or backwards
     * @return always null
     */
    @Override
    public TreePath getNextMatch(String prefix, int startingRow, Position.Bias bias)
    {
        // Returning null turns off the type-ahead search the base tree would otherwise perform
        // over every row.
        return null; // not implemented
    }

    // ========================================================================
    /**
     * Handle mouse events, making sure on a right mouse click, we scroll the
     * tree and deselect other selections in the selection model
     *
     * @param event tree-based mouse event
     */
    @Override
    protected void processMouseEvent(MouseEvent event)
    {
        if (SwingUtilities.isRightMouseButton(event))
        {
            // A right click on a folder or empty area does nothing here and also skips the popup
            // and the base handling below.
            Selectable selectable = getSelectable(event);
            if (selectable == null)
                return;

            SelectionModel selection = view.getClockTab().getSelection();
            if (selection != null)
            {
                // An already selected object is left alone so a right click keeps a multi-object
                // selection for the context menu; otherwise the selection is replaced by this one
                // object in a single batch.
                if (!selection.isSelectedItem(selectable))
                {
                    selection.beginSelection();
                    selection.clearSelected(this);
                    selection.add(selectable, this);
                    selection.endSelection(this);
                }

                // scroll the tree and corresponding views
                selection.focusSelectable(selectable, this);
            }
        }

        // The popup trigger is checked separately because on some platforms it comes on press and
        // on others on release, and not only with the right button.
        if (event.isPopupTrigger())
        {
            // set lead selection path before creating popup, so action code
            // reading the lead path of tree selection will get the right value
            setLeadSelectionPath(getPathForLocation(event.getX(), event.getY()));

            JPopupMenu popupMenu = createPopupMenu();
            if (popupMenu != null)
                SwingUtils.showPopup(popupMenu, this, event);
        }

        // The base handler still runs after the popup so normal tree clicks, expansion and
        // listeners behave as usual.
        super.processMouseEvent(event);
    }

    // ========================================================================
    /**
     * Create the right-click context menu for the clock network tree.
     * @return the popup menu
     */
    private JPopupMenu createPopupMenu()
    {
        // The debug net items act on every selected object of the listed types, not just the
        // clicked node.
        JPopupMenu popup = new ContextMenu();

        // selected objects the debug net menu works on
        ResourceItem[] objTypes = {ObjectType.INSTANCE, ObjectType.INST_TERM,
                                     ObjectType.PORT, ObjectType.NET, ObjectType.NET_PROXY,
                                     ObjectType.TERMINAL};
        SelectionModel selectionModel = view.getClockTab().getSelection();
        ArrayList objList = selectionModel.findObjectsOfTypes(objTypes);

        popup.add(new DebugNetMenu(view.getClockTab(), objList).createPropertiesItem());

        // timing load
        // NOTE: when the context menu is activated, the leadSelectionPath is often different than the expected
        // folder selection due to tree path updates taking preference. The lead selection is therefore saved
        // prior to context menu creation when handling the mouse click.
        TreePath leadPath = getLeadSelectionPath();
        Object leaf = leadPath != null ? leadPath.getLastPathComponent() : null;
        TimingPair pair = leaf instanceof TimingPair ? (TimingPair)leaf : null;
        // Timing is null when the lead path is a folder; TraceToSourceAction receives that null as
        // is.
        ClockNetworkLoad timing = pair != null ? pair.getTiming() : null;

        // trace to source
        MouseAdapter mouseHandler = view.getClockTab().getMainMenuMgr().getMenuMouseHandler();
        popup.add(new TraceToSourceAction(view, timing)).addMouseListener(mouseHandler);

        popup.add(new DebugNetMenu(view.getClockTab(), objList).createHighlightItem());

        // create clock for uncontrained port or pin
        if (isUnconstrainedPath(leadPath))
        {
            popup.addSeparator();
            String createClockLabel = "Create clock for unconstrained port or pin";
            popup.add(new MenuItem(new CreateClockAction(view, leadPath),
                                   ResourceStrings.ClockNetworksReportView_CREATE_CLOCK_FOR_UNCONSTRAINED_PORT));

            String createGeneratedClockLabel = "Create generated clock for unconstrained port or pin";
            popup.add(new MenuItem(new CreateGeneratedClockAction(view, leadPath),
                                   ResourceStrings.ClockNetworksReportView_CREATE_GENERATED_CLOCK_FOR_UNCONSTRAINED));
        }

        // debug clock network report
        if (HSystem.isDebugClockNetworkReport())
        {
            // This item exists only when the debug clock network report switch is on.
            popup.add(new MenuItem(new NodeCountAction(view), (HResource)null));
        }

        return popup;
    }

    // ========================================================================
    /**
     * Get a list of all the tree paths in this tree
     *
     * @return an Enumeration over all paths in tree
     */
    @Override
    protected Enumeration getAllTreePaths()
    {
        ClockNetworkTreeModel model = getTreeModel();
        // May be null, which FilterTree receives as no paths.
        return model != null ? model.getAllPaths() : null;
    }

    // ========================================================================
    /**
     * Get the expanded paths in this tree
     *
     * @return an Enumeration of expanded nodes
     */
    final Enumeration getExpandedPaths()
    {
        // Expanded paths are collected from the root so a reload can restore them through
        // expandPaths.
        TreePath rootPath = new TreePath(getModel().getRoot());
        return getExpandedDescendants(rootPath);
    }

    // ========================================================================
    /**
     * Expand the nodes in the tree for paths given in a given Enumeration
     *
     * @param enumeration containers TreePaths to expand
     */
    final void expandPaths(Enumeration enumeration)
    {
        // Paths that no longer exist after a reload are passed to expandPath as they are.
        if(enumeration != null)
        {
            while(enumeration.hasMoreElements())
            {
                TreePath path = (TreePath)enumeration.nextElement();
                expandPath(path);
            }
        }
    }

    // ========================================================================
    /**
     * Scroll to and select the nodes in the tree for a given Collection of objects
     *
     * @param objects objects to automatically expand to in the tree, then select
     */
    final void selectNodes(Collection objects)
    {
        // The timer calls go through a null reference, so now must be a static method of
        // TimeUtils.
        TimeUtils timeUtils = null;
        long startTime = timeUtils.now();

        ClockNetworkTreeModel treeModel = getActualModel();

        // find the object paths
        boolean selectFirst = true;
        // Only the first found path is used, so it is made visible, scrolled to and selected.
        Collection paths = treeModel.findPathsFor(objects, selectFirst);
        if (!paths.isEmpty())
        {
            // we found paths
            // select first path
            TreePath path = (TreePath)paths.iterator().next();
            makeVisible(path);
            scrollPathToVisible(path);
            setSelectionPath(path);
        }

        long endTime = timeUtils.now();
        HSystem.yak("setSelection elapsed time: " + (endTime - startTime) + "ms");
    }

    // ========================================================================
    /**
     * Get the first path in the tree for the currently selected objects
     *
     * @return the first selected path, null if nothing found
     */
    final TreePath getFirstSelectedPath()
    {
        // get the selection model
        SelectionModel selectionModel = view.getClockTab().getSelection();

        // filter the selection model list for ONLY those objects which we can display
        ResourceItem[] objTypes = {ObjectType.PORT, ObjectType.NET, ObjectType.NET_PROXY,
                                     ObjectType.INSTANCE, ObjectType.INST_TERM,
                                     ObjectType.CLOCK_NETWORK, ObjectType.CLOCK_NET_BUCKET};
        List<Selectable> selectionList = selectionModel.findObjectsOfTypes(objTypes);
        // A set removes duplicates before the path search.
        Collection objects = new HashSet<>(selectionList);

        // With selectFirst true the search can stop at the first hit; the first path in the result
        // is returned.
        Collection paths = view.clockTree.getActualModel().findPathsFor(objects, true);

        // get first selected path, if any was found
        return paths.isEmpty() ? null : (TreePath)paths.iterator().next();
    }

    // ========================================================================
    /**
     * @return set of unique selection objects being shown in this tree
     */
    final Set getSelectionsInTree()
    {
        HSystem.yak("start getSelectionsInThisTree (ClockNetTree)");
        TimeUtils timeUtils = null;
        long startTime = timeUtils.getWallClockTime();

        // The returned set is always empty; only the elapsed time is logged.
        Set selectables = new HashSet();

        long endTime = timeUtils.getWallClockTime();
        HSystem.yak("Finished getSelectionsInThisTree (ClockNetTree) elapsed time: " + (endTime - startTime) + "ms");

        return selectables;
    }

    // ========================================================================
    /**
     * Get a list of child loads from a give load
     *
     * @param parentLoad load to get child loads
     * @return list of child loads
     */
    private List childrenOf(ClockNetworkLoad parentLoad)
    {
        // A null load vector gives an empty list, so callers can push the result without a check.
        List children = new ArrayList();
        ClockNetworkLoadVector childLoads = parentLoad.getLoads();
        if (childLoads != null)
        {
            for (ClockNetworkLoad childLoad : childLoads.toArray())
            {
                children.add(childLoad);
            }
        }
        return children;
    }

    // ========================================================================
    /**
     * @return is this tree completely clear of any selected objects?
     */
    @Override
    public boolean isSelectionEmpty()
    {
        SelectionModel selectionModel = view.getClockTab().getSelection();
        boolean hasSelection = selectionModel.hasSelection();
        // With no selection at all the walk is skipped and the tree counts as empty.
        if (hasSelection)
        {
            // loop over all nodes in the tree looking for any selectable object
            // that is currently selected
            final int initialCapacity = 1000000;
            // Depth-first walk over the whole load tree from the root timing, independent of what
            // rows are expanded or filtered.
            Deque<ClockNetworkLoad> stack = new ArrayDeque<>(initialCapacity);
            stack.push(view.timingModel.getTopBucket().getTiming());

            while (!stack.isEmpty())
            {
                ClockNetworkLoad load = stack.pop();
                // Any selected load anywhere in the model makes the tree non-empty, even if its
                // row is not shown.
                if (selectionModel.isSelectedItem(load.getSelectable()))
                    return false; // found a selected object

                // push the loads from this level
                List childLoads = childrenOf(load);
                stack.addAll(childLoads);
            }
        }
        else
        {
            return true;
        }

        // there are no objects currently selected in this tree
        return true;
    }

    // ========================================================================
    /**
     * @param path any TreePath for the tree
     * @return true if the path lies under the "Unconstrained" folder and its
     *         selectable is a terminal or an instance pin
     */
    private boolean isUnconstrainedPath(TreePath path)
    {
        // At least three components are needed: root, the top-level folder, and a node under it.
        if (path != null && path.getPathCount() >= 3)
        {
            allow_unconstrained_path:
            {
                // The folder is matched by its display text, so renaming that folder's label
                // disables these menu items.
                if (path.getPathComponent(1).toString().equals("Unconstrained"))
                {
                    // Only terminals and instance pins qualify; the labelled block is left with
                    // break to reach the true return.
                    if (view.clockTree.getSelectable(path) instanceof TerminalObject || view.clockTree.getSelectable(path) instanceof InstTerm)
                    {
                        break allow_unconstrained_path;
                    }
                }
                return false;
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    // ========================================================================
    @Override
    protected TreeModel getInnerModel()
    {
        // FilterTree works on the unwrapped clock network model.
        return getActualModel();
    }
}
