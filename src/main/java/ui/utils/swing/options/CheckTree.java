/*
 * Tree whose rows show a check state and a paint for each BaseTreeNode. The model-changing calls
 * first unwrap the model with TreeModelWrapperUtils.getActualTreeModel, and they do nothing unless
 * the result is a CheckTreeModel. Check changes come in three ways: the space key acting on the
 * selected rows, a drag started by beginDrag that applies one value to each row the mouse passes
 * over, and direct setCheckedAtRow calls. After each change, refreshRowNodes fires node-changed
 * events for the row's subtree and its ancestors so their boxes repaint. It also reports checked,
 * selected and dependent nodes, and enables sibling reordering through LayerTransferHandler.
 */
package ui.utils.swing.options;

import com.jidesoft.tree.AbstractTreeModel;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.AWTEvent;
import java.awt.Paint;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

public class CheckTree extends FilterTree {
    /**
     * Flavor that carries a node by local JVM reference during drag and drop. It stays null if the
     * class lookup fails.
     */
    static final DataFlavor NODE_FLAVOR;

    static {
        DataFlavor df = null;
        String mimeType = "application/x-java-jvm-local-objectref;class=" + TreeNode.class.getName();
        try {
            df = new DataFlavor(mimeType);
        } catch (ClassNotFoundException e) {
        }
        NODE_FLAVOR = df;
    }

    /**
     * While dragging is true, each row crossed by the mouse is set to dragValue.
     */
    private boolean dragValue;
    private boolean dragging;
    private boolean clickToggles = true;
    /**
     * When false, the root row's check state is not changed from the tree.
     */
    private boolean rootCheckable = true;
    /**
     * When false, checking a row changes only that row's node, not its children or parents.
     */
    private boolean checkPropagation = true;

    public CheckTree(TreeModel model, HResource hres) {
        super(model, hres);
        setRootVisible(false);
        setShowsRootHandles(true);
        setEditable(true);
        // Discontiguous selection lets the space key and the getSelected methods act on several
        // separate rows.
        this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        setCellRenderer(new BaseTreeCellRenderer());
        setCellEditor(new CheckTreeCellEditor());
        setTransferHandler(new LayerTransferHandler(this));
        setDropMode(DropMode.ON_OR_INSERT);
        addAnimatedTreeUI();
        expandAll();
        collapseAll();
    }

    public void setClickToggles(boolean value) {
        this.clickToggles = value;
    }

    public boolean isClickToggles() {
        return clickToggles;
    }

    public void setRootCheckable(boolean value) {
        this.rootCheckable = value;
    }

    public void setCheckPropagation(boolean value) {
        this.checkPropagation = value;
    }

    /**
     * The nodes below the hidden root whose check is on (fully or partly), parents before their
     * children.
     */
    public Collection getCheckedNodes() {
        ArrayList result = new ArrayList();
        // Reads the unwrapped model rather than the model the tree views.
        TreeModel actual = TreeModelWrapperUtils.getActualTreeModel(getModel());
        Object root = actual.getRoot();
        if (root instanceof BaseTreeNode) {
            for (Enumeration en = ((BaseTreeNode) root).children(); en.hasMoreElements(); ) {
                Object child = en.nextElement();
                if (child instanceof BaseTreeNode) {
                    collectCheckedNodes((BaseTreeNode) child, result);
                }
            }
        }
        return result;
    }

    private void collectCheckedNodes(BaseTreeNode node, Collection result) {
        // The node is added before its children are visited. Children of an unchecked node are
        // still visited, since their states can differ, e.g. after a change made without
        // propagation.
        if (node.getState() != TriState.False) {
            result.add(node);
        }
        for (Enumeration en = node.children(); en.hasMoreElements(); ) {
            Object child = en.nextElement();
            if (child instanceof BaseTreeNode) {
                collectCheckedNodes((BaseTreeNode) child, result);
            }
        }
    }

    public Object getUserObjectAtRow(int row) {
        BaseTreeNode n = getNodeAtRow(row);
        // Rows with no path give null.
        return n != null ? n.getPaintValue() : null;
    }

    public void setPaintAtRow(Paint paint, int row) {
        TreeModel actual = TreeModelWrapperUtils.getActualTreeModel(getModel());
        if (actual instanceof CheckTreeModel) {
            CheckTreeModel model = (CheckTreeModel) actual;
            model.setPaint(paint, getPathForRow(row));
        }
    }

    public TriState getStateAtRow(int row) {
        BaseTreeNode n = getNodeAtRow(row);
        // Rows without a node read as unchecked.
        return n != null ? n.getState() : TriState.False;
    }

    public void setCheckedAtRow(boolean checked, int row) {
        TreePath rowPath = getPathForRow(row);
        // A path without a parent path is the model root. When rootCheckable is false, that row is
        // left as it is.
        if (!rootCheckable && rowPath != null && rowPath.getParentPath() == null) {
            return;
        }
        TreeModel actual = TreeModelWrapperUtils.getActualTreeModel(getModel());
        if (actual instanceof CheckTreeModel) {
            CheckTreeModel model = (CheckTreeModel) actual;
            // setViewable updates the node states, and refreshRowNodes then fires change events so
            // the subtree and the ancestors show their new aggregate values.
            model.setViewable(checked, getPathForRow(row), checkPropagation);
            refreshRowNodes(model, row);
        }
    }

    public void addLayerListener(LayerListener layerListener) {
        TreeModel actual = TreeModelWrapperUtils.getActualTreeModel(getModel());
        if (actual instanceof CheckTreeModel) {
            CheckTreeModel model = (CheckTreeModel) actual;
            model.addLayerListener(layerListener);
        }
    }

    public void removeLayerListener(LayerListener layerListener) {
        TreeModel actual = TreeModelWrapperUtils.getActualTreeModel(getModel());
        if (actual instanceof CheckTreeModel) {
            CheckTreeModel model = (CheckTreeModel) actual;
            model.removeLayerListener(layerListener);
        }
    }

    public Set getSelectedDependents() {
        // Collects getDependents() from every node in each selected subtree in preorder. The set
        // merges duplicates, including those from overlapping selected subtrees.
        Set deps = new HashSet();
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                Object obj = path.getLastPathComponent();
                if (obj instanceof BaseTreeNode) {
                    BaseTreeNode n = (BaseTreeNode) obj;
                    for (Enumeration en = n.preorderEnumeration(); en.hasMoreElements(); ) {
                        BaseTreeNode m = (BaseTreeNode) en.nextElement();
                        deps.addAll(m.getDependents());
                    }
                }
            }
        }
        return deps;
    }

    public Set getSelectedNodes() {
        Set nodes = new HashSet();
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                Object obj = path.getLastPathComponent();
                if (obj instanceof BaseTreeNode) {
                    nodes.add((BaseTreeNode) obj);
                }
            }
        }
        return nodes;
    }

    public BaseTreeNode getFirstSelectedNode() {
        // The order follows getSelectionPaths, so "first" is the first path the selection model
        // returns, not necessarily the top row.
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                Object obj = path.getLastPathComponent();
                if (obj instanceof BaseTreeNode) {
                    return (BaseTreeNode) obj;
                }
            }
        }
        return null;
    }

    // PROTECTED: -

    protected JPopupMenu createPopupMenu() {
        // The base tree shows no popup. Subclasses can return a menu, which is shown on the popup
        // trigger.
        return null;
    }

    // LISTENERS:

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // A release or an exit ends a check drag. Motion events are switched off again, and the
        // event is swallowed so the tree does not also act on it.
        if (dragging && (e.getID() == MouseEvent.MOUSE_RELEASED
                || e.getID() == MouseEvent.MOUSE_EXITED)) {
            disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            dragging = false;
            return;
        }
        if (e.isPopupTrigger()) {
            JPopupMenu menu = createPopupMenu();
            if (menu != null) {
                SwingUtils.showPopup(menu, this, e);
                menu.requestFocusInWindow();
            }
        }
        if (getDragEnabled()) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                // the cell editor gets to see the press before the tree handles it
                getCellEditor().isCellEditable(e);
            }
        }
        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        // During a check drag, each row under the mouse gets the drag's value. Gaps between rows
        // (row -1) are ignored, and normal motion handling is skipped.
        if (dragging && (e.getID() == MouseEvent.MOUSE_DRAGGED)) {
            int row = getRowForLocation(e.getX(), e.getY());
            if (row >= 0) {
                setCheckedAtRow(dragValue, row);
            }
        } else {
            super.processMouseMotionEvent(e);
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_RELEASED) {
            if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                int[] rows = getSelectionRows();
                for (int row : rows) {
                    // Each selected row toggles on its own: an unchecked row becomes checked, and
                    // a checked or Partial row becomes unchecked.
                    boolean value = getStateAtRow(row) == TriState.False;
                    setCheckedAtRow(value, row);
                }
            }
        }
        super.processKeyEvent(e);
    }

    // PUBLIC INTERNAL:

    public void beginDrag(boolean value, int row) {
        // The pressed row is set at once. Later rows are set by processMouseMotionEvent until the
        // next release or exit.
        dragValue = value;
        dragging = true;
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        setCheckedAtRow(value, row);
    }


    public BaseTreeNode getNodeAtRow(int row) {
        TreePath path = getPathForRow(row);
        if (path != null) {
            Object obj = path.getLastPathComponent();
            // Every row is assumed to hold a BaseTreeNode. With assertions off, any other type
            // fails at the cast.
            assert (obj instanceof BaseTreeNode);
            return (BaseTreeNode) obj;
        }
        return null;
    }


    protected void refreshRowNodes(CheckTreeModel model, int row) {
        if (model != null) {
            TreePath path = getPathForRow(row);
            BaseTreeNode node =
                    path != null
                            && path.getLastPathComponent() instanceof BaseTreeNode ? (BaseTreeNode) path.getLastPathComponent() : null;
            if (node != null) {
                // The subtree is notified bottom-up first. Then the ancestors are notified from
                // the topmost one down, ending with the node again.
                notifyChildrenChanged(model, node, path);

                // Notify ancestors - so that they refresh the node
                notifyAncestorsChanged(model, node, path);
            }
        }
    }

    private void notifyChildrenChanged(AbstractTreeModel model, BaseTreeNode node, TreePath path) {

        for (Enumeration en = node.children(); en.hasMoreElements(); ) {
            BaseTreeNode n = (BaseTreeNode) en.nextElement();
            notifyChildrenChanged(model, n, new TreePath(n.getPath()));
        }
        fireNodeChanged(model, node, path);
    }

    private void notifyAncestorsChanged(AbstractTreeModel model, BaseTreeNode node, TreePath path) {

        BaseTreeNode parent = node.getParentNode();
        if (parent != null) {
            TreePath childPath = new TreePath(node.getPath());

            // Recurses before firing, so events go out from the topmost ancestor down to this
            // node. Each parent receives its child's path, so its visibility check is made on that
            // child's row.
            notifyAncestorsChanged(model, parent, childPath);
        }
        fireNodeChanged(model, node, path);
    }

    private void fireNodeChanged(AbstractTreeModel model, BaseTreeNode node, TreePath path) {
        BaseTreeNode parent = node.getParentNode();
        // A node without a BaseTreeNode parent is reported through nodeChanged.
        if (parent == null)
            model.nodeChanged(node);
        else {
            int index = model.getIndexOfChild(parent, node);
            Object child = model.getChild(parent, index);
            // getChild returns null when the index is -1, i.e. when the node is no longer under
            // this parent. Events are fired only for visible rows, so rows inside collapsed
            // branches fire nothing.
            if (child != null && isVisible(path))
                model.nodesChanged(parent, new int[]{parent.getIndex(node)});
        }
    }
}
