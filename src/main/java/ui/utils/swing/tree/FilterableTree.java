/*
 * A JXTree that wraps every model it is given in a lazily created TreeFilterField and shows that
 * field's filtered display model, so filter calls go to the display model. Expanded state is kept
 * as arrays of node toString values, not TreePaths, and is put back by matching names from the
 * root. Filter changes and search-text changes save this state before and restore it after. It
 * also expands and collapses one depth level at a time and counts nodes matching the search text.
 * For recording, the listeners and expansion callbacks store the last mouse, key, expand or
 * collapse event, getRobotCommand turns it into one command, and the state is then cleared.
 */
package ui.utils.swing.tree;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.tree.FilterableTreeModel;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.animated.AnimatedTreeUI;

public class FilterableTree extends JXTree implements
        TreeExpansionListener, Filterable, ResourceHolder, STRComponent {

    /**
     * Has no initializer, so a field created when the superclass constructor calls the overridden
     * setModel is not overwritten once that constructor returns.
     */
    private TreeFilterField filterModel;
    /**
     * Each element is a String[] of toString values from the root down to one expanded node;
     * replaced as a whole by saveExpandedState.
     */
    private List expandedState = new ArrayList(); // the state to restore
    /**
     * When false, doFind does nothing, which turns off JXTree's find action for this tree.
     */
    private boolean searchable = true;
    private HResource m_resource;
    /**
     * Package-private so TreeMouseListener and TreeKeyListener can set it directly;
     * getRobotCommand reads it for drag and select commands.
     */
    MouseEvent m_lastStrMouseEvent; // for all
    /**
     * Set by handleExpandControlClick; when both are set, getRobotCommand uses the expanded path
     * first.
     */
    private TreePath m_lastStrTreePathExpanded; // for expand only
    private TreePath m_lastStrTreePathCollapsed; // for collapse only
    KeyEvent m_lastStrKeyEvent;
    /**
     * Every event that passes through processEvent, read by treeExpanded and treeCollapsed to tell
     * a mouse toggle from a keyboard one.
     */
    private AWTEvent lastAwtEvent;
    /**
     * Makes getRobotCommand build a drag command instead of a select command; reset to false by
     * clearLastEvent.
     */
    private boolean m_isDragMode;
    /**
     * Null until initSTRComponentListener runs; handleExpandControlClick passes it to
     * HSTRUtils.processSTREvent.
     */
    public Runnable m_strRunnable;

    public FilterableTree(HResource resource) {
        setUpTree(resource);
    }

    /**
     * this(resource) may already have named the tree after the resource, and the setName call
     * after it makes the explicit name win.
     */
    public FilterableTree(String name, HResource resource) {
        this(resource);
        setName(name);
    }

    public FilterableTree(String name, TreeModel model, HResource resource) {
        this(model, resource);
        setName(name);
    }

    /**
     * super(model) goes through the overridden setModel, so the given model is wrapped by the
     * filter field before setUpTree runs.
     */
    public FilterableTree(TreeModel model, HResource resource) {
        super(model);
        setUpTree(resource);
    }

    /**
     * Creates the field through the overridable createFilterModel on first use and returns the
     * same instance afterwards.
     */
    public TreeFilterField getFilterModel() {
        if (filterModel == null) {
            filterModel = createFilterModel();
        }
        return (filterModel);
    }

    @Override
    // Delegates to the model
    public void addFilter(Filter filter) {
        // If the filter field has no display model, this and the two methods below do nothing.
        if (getFilterModel().getDisplayTreeModel() != null)
            getFilterModel().getDisplayTreeModel().addFilter(filter);
    }

    @Override
    // Delegates to the model
    public void removeFilter(Filter filter) {
        if (getFilterModel().getDisplayTreeModel() != null)
            getFilterModel().getDisplayTreeModel().removeFilter(filter);
    }

    @Override
    // Delegates to the model
    public void clearFilters() {
        if (getFilterModel().getDisplayTreeModel() != null)
            getFilterModel().getDisplayTreeModel().clearFilters();
    }

    public void saveExpandedState() {
        expandedState = getExpandedState();
    }

    public void restoreExpandedState() {
        // restoreExpandedPaths collapses the whole tree first, so an empty snapshot is skipped to
        // leave the current expansion unchanged.
        if (expandedState.isEmpty() == false) {
            restoreExpandedPaths(expandedState);
        }
    }

    public void addAnimatedTreeUI() {
        setUI(new AnimatedTreeUI());
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    @Override
    protected void doFind() {
        if (searchable) {
            super.doFind();
        }
    }

    /**
     * Registers the tree as its own expansion listener so treeExpanded and treeCollapsed can
     * record mouse toggles. setResource may name the tree after the resource's enum name.
     */
    private void setUpTree(HResource resource) {
        addTreeExpansionListener(this);
        setResource(resource);
        setRowHeight(SyntheticaBorders.getRowHeight());
        HSTRUtils.registerComponent(this);
    }

    /**
     * Assumes the display model's root is a DefaultMutableTreeNode. Collapsing everything first
     * leaves only the saved paths expanded. Paths whose names no longer resolve are skipped.
     */
    private void restoreExpandedPaths(List expandedNodes) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel().getRoot();
        if (expandedNodes != null) { // sanity check
            collapseAll();
            for (Iterator i = expandedNodes.iterator(); i.hasNext(); ) {
                String[] path = (String[]) i.next();
                TreePath tp = getTreePathFromNames(node, path);
                if (tp != null) {
                    expandPath(tp);
                }
            }
        }
    }

    /**
     * The root's getPath gives a one-element path. getExpandedDescendants returns null when the
     * root is collapsed, which yields an empty list. For example, root "R" expanded with child "A"
     * expanded gives {"R"} and {"R","A"}, in the order the enumeration returns them.
     */
    public List getExpandedState() {
        TreePath tp;
        List paths = new ArrayList();
        if (getModel() == null) {
            return paths;
        }
        TreeNode[] elements = ((DefaultMutableTreeNode) getModel().getRoot()).getPath();
        for (Enumeration enumeration = getExpandedDescendants(new TreePath(elements));
             enumeration != null && enumeration.hasMoreElements(); ) {
            tp = (TreePath) enumeration.nextElement();
            String[] names = new String[tp.getPathCount()];
            for (int i = 0; i < names.length; i++) {
                names[i] = ((DefaultMutableTreeNode) tp.getPathComponent(i)).toString();
            }
            paths.add(names);
        }
        return paths;
    }

    /**
     * names[0] is matched against currentNode itself, and each following name is looked up among
     * the children of the previous match. Example: {"R","A","B"} resolves R, then child "A", then
     * "B", and the path is returned at the last index. The result is null when a child is missing,
     * because currentNode becomes null and the loop stops, or when names is empty.
     */
    public TreePath getTreePathFromNames(DefaultMutableTreeNode currentNode, String[] names) {
        int size = names.length;
        TreeNode[] nodes = new TreeNode[size];
        boolean found = false;

        for (int i = 0; i < size && currentNode != null; i++) {
            String name = currentNode.toString();
            if (name == null ? names[i] == null : name.equals(names[i])) {
                // current node matches, add it to result nodes
                nodes[i] = currentNode;
                if (i == size - 1) {
                    found = true; // end of path and a match!
                    break;
                }
                currentNode = findChildNode(currentNode, names[i + 1]);
            }
        }
        return (found) ? new TreePath(nodes) : null;
    }

    /**
     * Returns the first child whose toString equals name, so among duplicate names the earlier
     * child wins. Returns null when nothing matches.
     */
    private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode currentNode, String name) {
        DefaultMutableTreeNode selected = null;
        for (Enumeration children = currentNode.children(); children.hasMoreElements(); ) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
            if (child.toString().equals(name)) {
                selected = child;
                break;
            }
        }
        return selected;
    }

    // Returns Object the tree node under the coordinates
    // or null if the coordinates are not over a tree node.
    public Object getTreeNodeForLocation(int mx, int my) {
        TreePath selTP = getPathForLocation(mx, my);
        if (selTP == null) {
            return null;
        }
        return selTP.getLastPathComponent();
    }

    /**
     * Goes depth-first: descendants that allow children are expanded before the node itself, and a
     * node that is already expanded is not expanded again.
     */
    public void expandNode(DefaultMutableTreeNode node) {
        int childAllowedCount = node.getChildCount();
        for (int i = 0; i < childAllowedCount; i++) {
            DefaultMutableTreeNode childAllowedNode = (DefaultMutableTreeNode) node.getChildAt(i);
            if (childAllowedNode.getAllowsChildren()) {
                expandNode(childAllowedNode);
            }
        }
        TreePath treePath = new TreePath(node.getPath());
        if (!isExpanded(treePath)) {
            expandPath(treePath);
        }
    }

    /**
     * Expanding a child path also makes its parent, the root, expanded so that the path can show.
     */
    public void expandFirstLevel() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
        for (int i=0; i<root.getChildCount(); ++i) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
            expandPath(new TreePath(child.getPath()));
        }
    }

    /** Expand the minimum number of collapsed nodes
     *  that will result in no more collapsed nodes
     *  being visible.
     */
    public void expandNext() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
        // Depths are path counts, with the root at 1 and its children at 2. The start value 5 caps
        // the result. Example: root child A (2) collapsed, and root child B expanded with a
        // collapsed branch C (3), gives 2, so A is expanded; the next call reaches C.
        int depth = findMinCollapsedDepth(root, 5);
        expandToDepth(root, depth);
    }

    /**
     * Only descends through expanded branches, so collapsed nodes hidden under a collapsed parent
     * do not lower the minimum.
     */
    private int findMinCollapsedDepth(DefaultMutableTreeNode node, int min) {
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (isCollapsed(path)) {
                    int depth = path.getPathCount();
                    if (depth < min) {
                        min = depth;
                    }
                } else {
                    // Expanded child
                    min = findMinCollapsedDepth(child, min);
                }
            }
        }
        return min;
    }

    /**
     * Visits every branch node whatever its state and expands the ones whose path count equals
     * depth; expanding one also expands its ancestors.
     */
    private void expandToDepth(DefaultMutableTreeNode node, int depth) {
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (path.getPathCount() == depth) {
                    expandPath(path);
                } else {
                    expandToDepth(child, depth);
                }
            }
        }
    }

    /** Expand all collapsed branches of node.
     */
    private void expandCollapsedBranches(DefaultMutableTreeNode node) {
        // Descends only through expanded branches and opens each collapsed branch it meets by one
        // level.
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (isExpanded(path)) {
                    expandCollapsedBranches(child);
                } else {
                    expandPath(path);
                }
            }
        }
    }

    /** Collapse all expanded nodes at the deepest expanded level.
     *  Invoked repeatedly this will eventually collapse all nodes in the tree.
     */
    public void collapseNext() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
        // Returns 0 when no branch below the root is expanded. Path counts below the root start at
        // 2, so collapseToDepth then collapses nothing and the root stays open. Example: A (2)
        // expanded with B (3) expanded gives 3, so B closes first.
        int depth = findMaxExpandedDepth(root, 0);
        collapseToDepth(root, depth);
    }

    // Max expanded depth under node, or the given max if none is deeper
    private int findMaxExpandedDepth(DefaultMutableTreeNode node, int max) {
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (isExpanded(path)) {
                    int depth = path.getPathCount();
                    if (depth > max) {
                        max = depth;
                    }
                    // Expanded child
                    max = findMaxExpandedDepth(child, max);
                }
            }
        }
        return max;
    }

    private void collapseToDepth(DefaultMutableTreeNode node, int depth) {
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                // Does not recurse below a collapsed match, so deeper expanded nodes keep their
                // state and show again when it is reopened.
                if (path.getPathCount() == depth && isExpanded(path)) {
                    collapsePath(path);
                } else {
                    collapseToDepth(child, depth);
                }
            }
        }
    }

    /** Collapse every non-root node that has a collapsed branch child,
     *  and node itself if it has no branch children.
     */
    private void collapseEmptyBranches(DefaultMutableTreeNode node) {
        boolean empty = true;
        for (int ii=0; ii<node.getChildCount(); ++ii) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(ii);
            if (!child.isLeaf()) {
                empty = false; // this node has some children...
                if (!isExpanded(new TreePath(child.getPath()))) {
                    // ...yet collapsed
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
                    // The root is never collapsed from here, because that would hide the whole
                    // tree.
                    if (!parent.equals(getModel().getRoot())) {
                        // and not root
                        TreePath path = new TreePath(parent.getPath());
                        collapsePath(path);
                    }
                } else {
                    // Expanded child
                    collapseEmptyBranches(child);
                }
            }
        }
        // A node whose children are all leaves is collapsed itself, including the root if it has
        // only leaf children.
        if (empty) {
            // Self empty
            TreePath path = new TreePath(node.getPath());
            collapsePath(path);
        }
    }

    /**
     * Called only once by getFilterModel; a subclass can override it to supply a different
     * TreeFilterField.
     */
    protected TreeFilterField createFilterModel() {
        return new TreeFilterField(this);
    }

    /**
     * The Filterable form of setModel: the model must be a TreeModel.
     */
    public void setModel(Object model) {
        // A non-TreeModel argument fails with ClassCastException.
        setModel((TreeModel) model);
    }

    @Override
    public void setModel(TreeModel treeModel) {
        if (treeModel != null) {
            TreeFilterField filterModel = getFilterModel();
            if (filterModel != null) {
                filterModel.setTreeModel(treeModel);
                treeModel = filterModel.getDisplayTreeModel();
            }
        }
        super.setModel(treeModel);
    }

    @Override
    // Custom implementation. Catches and delegates to the filter model
    public void setFiltersApplied(boolean filterApplied) {
        // If an edit is open, it is committed first and cancelled if the editor refuses, so
        // filtering never happens under an open editor.
        if (isEditing() && !getCellEditor().stopCellEditing()) {  // checks if the edit is committed
            getCellEditor().cancelCellEditing();
        }
        FilterableTreeModel filterableTreeModel = getFilterModel().getDisplayTreeModel();
        if (filterableTreeModel != null) {
            // The display model changes which nodes exist, so expansion is saved by name before
            // and reapplied after.
            saveExpandedState();
            filterableTreeModel.setFiltersApplied(filterApplied);
            restoreExpandedState();
        }
    }

    @Override
    public Collection filterChildren(Selectable selectable) {
        return null; // fake override
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent evt) {
        // A value counts as search text only when it is a String accepted by Strings.isValid.
        boolean valid = ((evt.getNewValue() instanceof String) && Strings.isValid(((String) evt.getNewValue())));
        boolean oldValid = ((evt.getOldValue() instanceof String) && Strings.isValid(((String) evt.getOldValue())));
        // The snapshot is taken only when text becomes valid and restored only when it stops being
        // valid. Example: "" to "a" saves and expands all, "a" to "ab" only expands all, and "ab"
        // to "" restores the state from before the search.
        if (valid != oldValid) {
            if (valid) {
                saveExpandedState();
            } else {
                restoreExpandedState();
            }
        }
        if (valid) {
            expandAll();
        }
    }

    @Override
    /** Counts the displayed tree nodes matching the current search text
     * from the root.
     */
    public int getMatchCount() {
        int count = 0;
        TreeFilterField filterModel = getFilterModel();
        FilterableTreeModel filterableTreeModel = (filterModel != null) ? filterModel.getDisplayTreeModel() : null;
        Object root = (filterableTreeModel != null) ? filterableTreeModel.getRoot() : null;
        if (root != null) {
            count = countMatchesUnder(root);
        }
        return count;
    }

    /** Returns the number of displayed tree nodes matching the current search text
     *  at or under the node specified.
     */
    private int countMatchesUnder(final Object r) {
        assert r != null;
        int count = 0;
        TreeFilterField filterModel = getFilterModel();
        assert filterModel != null;
        if (filterModel.matches(filterModel.convertElementToString(r))) {
            count++;
        }
        FilterableTreeModel filterableTreeModel = filterModel.getDisplayTreeModel();
        assert filterableTreeModel != null;
        for (int i = 0; i < filterableTreeModel.getChildCount(r); i++) {
            count += countMatchesUnder(filterableTreeModel.getChild(r, i));
        }
        return count;
    }

    // ------ Implemented Method From ResourceHolder ------------------------------------------

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;
        if (resource != null && Strings.isValid(getName()) == false) {
            setName(resource.getEnumName());
        }
    }

    // ------ Implemented Method From STRComponent ------------------------------------------

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        m_strRunnable = runnable;
        addMouseListener(new TreeMouseListener(this, runnable));
        addKeyListener(new TreeKeyListener(this, runnable));
    }

    // ------ END ------------------------------------------

    @Override
    public String getRobotCommand() {
        String retCmd;
        if (m_lastStrTreePathExpanded != null) {
            retCmd = HRobotUtils.generateExpandTreeCommand(this, m_lastStrTreePathExpanded);
        } else if (m_lastStrTreePathCollapsed != null) {
            retCmd = HRobotUtils.generateCollapseTreeCommand(this, m_lastStrTreePathCollapsed);
        } else {
            if (m_isDragMode) {
                retCmd = HRobotUtils.generateDragTreeCommand(this, m_lastStrMouseEvent);
            } else {
                retCmd = HRobotUtils.generateSelectTreeCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
            }
        }
        clearLastEvent();
        return retCmd;
    }

    /* package */ final void clearLastEvent() {
        m_lastStrMouseEvent = null;
        m_lastStrTreePathExpanded = null;
        m_lastStrTreePathCollapsed = null;
        m_lastStrKeyEvent = null;
        m_isDragMode = false;
    }

    @Override
    public void processEvent(AWTEvent event) {
        // Recorded before dispatch so that expansion callbacks fired while this event is handled
        // can see what caused them.
        lastAwtEvent = event;
        if (!(event instanceof KeyEvent)) {
            // Not a key event
            super.processEvent(event);
            return;
        }
        KeyEvent keyEvent = (KeyEvent) event;
        if (SwingUtils.isControlDown(keyEvent) && keyEvent.getKeyCode() == KeyEvent.VK_A) {
            // Select all
            HSTRUtils.processFocusOwner();
            // VK_A has the same value as the character 'A', so the command receives 'a'. The event
            // is still handled normally below, so select-all happens as well.
            String command = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char) keyEvent.getKeyCode()));
            if (Strings.isValid(command)) {
                HSTRUtils.log(HRobotUtils.construct(command, null));
            }
        }
        super.processEvent(event);
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {
        // Only a mouse event that SwingUtils.isMousePressed accepts counts as a click on the
        // toggle; otherwise the change is left to the keyboard path.
        if (lastAwtEvent == null || !(lastAwtEvent instanceof MouseEvent) || SwingUtils.isMousePressed((MouseEvent) lastAwtEvent) == false) {
            // Keyboard control
            return;
        }
        handleExpandControlClick(event.getPath(), -1, -1);
        // Clearing it stops later expansion events that do not follow a new mouse event from being
        // recorded as clicks.
        lastAwtEvent = null;
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
        if (lastAwtEvent == null || !(lastAwtEvent instanceof MouseEvent) || SwingUtils.isMousePressed((MouseEvent) lastAwtEvent) == false) {
            // Keyboard control
            return;
        }
        handleExpandControlClick(event.getPath(), -1, -1);
        lastAwtEvent = null;
    }

    /**
     * Expansion callbacks run after the state change, so isExpanded tells which way the path was
     * toggled. Clearing before and after keeps older events out of this report and stops it from
     * leaking into the next one.
     */
    public void handleExpandControlClick(TreePath treePath, int x, int y) {
        clearLastEvent();
        if (isExpanded(treePath)) {
            m_lastStrTreePathExpanded = treePath;
        } else {
            m_lastStrTreePathCollapsed = treePath;
        }
        HSTRUtils.processSTREvent(m_strRunnable, false);
        clearLastEvent();
    }

    @Override
    public QuickFilterField getFilterField() {
        return getFilterModel();
    }

}
