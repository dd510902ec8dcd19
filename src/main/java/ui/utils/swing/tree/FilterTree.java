package ui.utils.swing.tree;

import com.jidesoft.filter.Filter;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.Filterable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.frmwork.debug.MessageManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.SelectableTreeSelectionModel;
import ui.utils.TimeUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.AutoscrollSupport;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.animated.AnimatedTreeUI;

@SuppressWarnings("serial")
public class FilterTree extends JTree implements Autoscroll, PropertyChangeListener, Filterable, ResourceHolder, STRComponent {
	static {
		LookAndFeelInstaller.installDefaults(UIManager.getLookAndFeelDefaults());
	}

    protected VetoableChangeSupport m_changeSupport = new VetoableChangeSupport(this);
    public static String STATE_CHANGE = "state_change";


    private int adjustingCount;

    private boolean overrideAutoExpand = false;

    private TreePath pressedPath;
    private TreePath rolloverPath;

    private TreeStateStore stateModel;

    private TreeSelectionModel savedSelectionModel;

    SelectionModel m_selection; // null indicates not attached to the selection model

    private Preferences m_prefs;

    private MouseTextProvider tooltipListener;

    private Object source;


    private List expandedState = new ArrayList();
    private ArrayList selectionState = new ArrayList();

    private TreeFilterField2 filterField;

    /**
     * SDX mode turns off default colour preferences.
     */
    private boolean useDefaultPreferences = !HSystem.isSDXMode();

    private boolean useFilterableTreeModel = true;

    private boolean installScrollPanePreviewGadget = true;

    private HResource m_resource;

    protected BasicTreeUIBase m_UI;

    public FilterTree(HResource hresource) {
        setResource(hresource);
        initialize();
    }

    public FilterTree(TreeModel treemodel, HResource hresource) {
        super(treemodel);
        setModel(getModel());

        setResource(hresource);

        initialize();
    }

    public FilterTree(Vector vector, HResource hresource) {
        super(vector);
        setModel(getModel());
        setResource(hresource);
        initialize();
    }

    private void initialize() {
        updateUI();

        m_prefs = Preferences.getInstance();

        addAutoscrollSupport();
        processForegroundBackgroundColors();
        installListeners();

        setStateModel(new TreePathStateMap());
    }

    /** create a m_UI delegate for this tree and perform basic initializations */
    protected void createUI() {
        // The delegate is made once and kept, so later updateUI calls reinstall the same instance.
        if (m_UI == null) {
            m_UI = BasicTreeUIBase.create(this);
        }
    }

    @Override
    public void updateUI() {
        createUI();
        setUI(m_UI);
        invalidate();
    }

    public void addAnimatedTreeUI() {
        m_UI = new AnimatedTreeUI();
        setUI(m_UI);
    }

    Object getSource() {
        return source;
    }

    /**
     * @param hresource - the resource of this tree; may be null
     */
    @Override
    public void setResource(HResource hresource) {
        m_resource = hresource;

        // An unnamed tree takes the resource's enum name; an explicit name already set is kept.
        if (m_resource != null && !Strings.isValid(getName())) {
            setName(hresource.getEnumName());
        }

        if (m_resource == null) {
            if (HSystem.isGuiArchitectMode() && !Strings.isValid(getName())) {
                HResourceUtils.error("Missing Resource: " + SwingUtils.getPrettyName(this));
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    SelectionModel getSelection() {
        return m_selection;
    }

    @Override
    public TreeFilterField2 getFilterField() {
        if (filterField == null) {
            filterField = createFilterField();
        }
        return filterField;
    }

    @Override
    public void addFilter(Filter filter) {
        if (getFilterableTreeModel() != null)
            getFilterableTreeModel().addFilter(filter);
    }

    @Override
    public void removeFilter(Filter filter) {
        if (getFilterableTreeModel() != null)
            getFilterableTreeModel().removeFilter(filter);
    }

    @Override
    public void clearFilters() {
        if (getFilterableTreeModel() != null)
            getFilterableTreeModel().clearFilters();
    }

    protected TreeFilterField2 createFilterField() {
        return new TreeFilterField2(this);
    }

    public FilterableTreeModel getFilterableTreeModel() {
        TreeFilterField2 treefilterfield = getFilterField();
        // The filter field and its text field must exist before the display model is read; the
        // field is created lazily on first use.
        assert treefilterfield != null && treefilterfield.getTextField() != null;
        return treefilterfield.getDisplayTreeModel();
    }

    /**
     * will configure a model for use presuming it is not already set as a filterable tree
     */
    @Override
    public void setModel(TreeModel treemodel) {
        // A plain model is wrapped in the filter field's FilterableTreeModel, and the wrapper is
        // what JTree shows. A model that is already filterable, or null, is set as is.
        if (treemodel != null  &&  !(treemodel instanceof FilterableTreeModel)  &&  useFilterableTreeModel) {
            TreeFilterField2 treefilterfield = getFilterField();
            if (treefilterfield != null) {
                treefilterfield.setTreeModel(treemodel);
                treemodel = treefilterfield.getDisplayTreeModel();
            }
        }
        super.setModel(treemodel);
    }

    @Override
    public void setFiltersApplied(boolean flag) {
        // An open edit is committed, or cancelled if committing fails, before the model under the
        // editor changes.
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
        FilterableTreeModel filterabletreemodel = getFilterField().getDisplayTreeModel();
        if (filterabletreemodel != null) {
            // Selection events are switched off and expansion is saved around the filter toggle,
            // because changing the filtered model would otherwise fire spurious selection changes
            // and lose the expanded rows.
            activateSelectionModel(false);
            saveExpandedState();
            filterabletreemodel.setFiltersApplied(flag);
            restoreExpandedState();
            activateSelectionModel(true);
        }
    }

    protected void addAutoscrollSupport() {
        autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets);
    }

    /** for Filterable interface **/
    @Override
    public Collection filterChildren(Selectable selectable) {
        return null;
    }

    /**
     * for Filterable interface
     */
    @Override
    public void searchTextChanged(PropertyChangeEvent propertychangeevent) {
        // Only a switch between empty and non-empty search text saves or restores expansion.
        // Saving happens when filtering starts; restoring happens when the text is cleared.
        boolean hasText = (propertychangeevent.getNewValue() instanceof String) ? Strings.isValid((String) propertychangeevent.getNewValue()) : false;
        boolean hadText = (propertychangeevent.getOldValue() instanceof String) ? Strings.isValid((String) propertychangeevent.getOldValue()) : false;
        if (hasText != hadText) {
            if (hasText) {
                saveExpandedState();
            } else {
                restoreExpandedState();
            }
        }
        if (hasText) {
            TreeFilterField2 treefilterfield = getFilterField();
            FilterableTreeModel filterabletreemodel = treefilterfield != null ? treefilterfield.getDisplayTreeModel() : null;
            Object root = filterabletreemodel != null ? filterabletreemodel.getRoot() : null;
            // Only the root goes on the deque, so the loop runs at most once; expandMatchingPaths
            // does the full recursive walk.
            ArrayDeque arraydeque = new ArrayDeque();
            if (root != null && filterabletreemodel.getChildCount(root) > 0) {
                arraydeque.push(root);
            }
            ArrayList path = new ArrayList();
            // path holds the nodes from the root to the node being scanned, and a TreePath is
            // built from it when a match is found.
            path.add(root);
            for (Iterator iterator = arraydeque.iterator(); iterator.hasNext();) {
                Object node = iterator.next();
                expandMatchingPaths(filterabletreemodel, node, path);
            }
        }
    }

    /**
     * Depth-first: children are scanned before their own parent's path is expanded. Each parent is
     * expanded at most once, at its first matching child, and a match in a leaf or a subtree
     * expands the parent that holds it.
     */
    private void expandMatchingPaths(FilterableTreeModel model, Object parent, ArrayList path) {
        boolean expanded = false;
        for (int i = 0; i < model.getChildCount(parent); i++) {
            Object child = model.getChild(parent, i);
            if (model.getChildCount(child) > 0) {
                path.add(child);
                expandMatchingPaths(model, child, path);
                // Pops the child pushed above so the list holds only the current path again when
                // the loop goes on.
                path.remove(path.size() - 1);
            }
            if (!expanded && getFilterField().matches(getFilterField().convertElementToString(child))) {
                expandPath(new TreePath(path.toArray()));
                expanded = true;
            }
        }
    }

    /**
     * for Filterable interface - return number of nodes matching filter text
     */
    @Override
    public int getMatchCount() {
        int i = 0;
        TreeFilterField2 treefilterfield = getFilterField();
        FilterableTreeModel filterabletreemodel = treefilterfield != null ? treefilterfield.getDisplayTreeModel() : null;
        Object obj = filterabletreemodel != null ? filterabletreemodel.getRoot() : null;
        if (obj != null) {
            i = countMatches(obj);
        }
        return i;
    }

    /**
     * return number of matches for subtree
     */
    private int countMatches(Object obj) {
        // Counts the node itself plus all matches below it in the filtered model. This recurses
        // once per level, so very deep trees can overflow the stack.
        assert obj != null;
        int i = 0;
        TreeFilterField2 treefilterfield = getFilterField();
        assert treefilterfield != null;
        if (treefilterfield.matches(treefilterfield.convertElementToString(obj))) {
            i++;
        }
        FilterableTreeModel filterabletreemodel = treefilterfield.getDisplayTreeModel();
        assert filterabletreemodel != null;
        for (int j = 0; j < filterabletreemodel.getChildCount(obj); j++) {
            i += countMatches(filterabletreemodel.getChild(obj, j));
        }
        return i;
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    public void activateSelectionModel(boolean activate) {
        // The tree counts as active unless its selection model is the shared inactive one. The
        // real model is stashed only on the active-to-inactive switch, so repeated calls with the
        // same flag do nothing.
        boolean active = getSelectionModel() != HTreeUtils.INACTIVE_SELECTION_MODEL;
        if (active != activate) {
            if (active) {
                savedSelectionModel = getSelectionModel();
            }
            setSelectionModel(activate ? savedSelectionModel : HTreeUtils.INACTIVE_SELECTION_MODEL);
        }
    }

    private boolean searchable = true;

    public void setSearchable(boolean flag) {
        searchable = flag;
    }

    // do this when installing a tree
    public void setupSelection( SelectionModel selectionModel,   Object source ) {
        m_selection = selectionModel;
        this.source = source;

        setupSelectionModel();

        if (searchable) {
            new TreeSearchableSelection(this);
        }
    }

    // if we're attached to a selection model, we need to unhook the tree
    // selection model from it
    private void unregisterSelectionListener() {
        if (getSelectionModel() instanceof SelectableTreeSelectionModel) {
            getSelection().removeEventListener((SelectableTreeSelectionModel) getSelectionModel());
        }
    }

    public void setupSelectionModel() {
        SelectionModel selectionmodel = getSelection();
        // if there is no centralized selection model, use the default tree
        // behavior
        if (selectionmodel == null) {
            setSelectionModel(new LocalSelectionModel(this));
        }
        // there is a selection model, so hook the tree into it
        else {
            setSelectionModel(new SelectableTreeSelectionModel(this ,selectionmodel));
        }
    }

    @Override
    public void setSelectionModel(TreeSelectionModel treeselectionmodel) {
        // Removing before adding keeps this tree registered exactly once as its own property
        // listener, however often the selection model is replaced.
        removePropertyChangeListener(this);
        addPropertyChangeListener(this);

        super.setSelectionModel(treeselectionmodel);
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        // The reference comparison relies on JTree firing an interned literal as the property
        // name. Old SelectableTreeSelectionModels are unhooked from the shared selection and new
        // ones are hooked in. This needs m_selection to be non-null whenever such a model is
        // installed.
        if ("selectionModel" == propertychangeevent.getPropertyName()) {
            Object obj = propertychangeevent.getOldValue();
            if (obj instanceof SelectableTreeSelectionModel) {
                getSelection().removeEventListener((SelectableTreeSelectionModel)obj);
            }
            obj = propertychangeevent.getNewValue();
            if (obj instanceof SelectableTreeSelectionModel) {
                getSelection().addEventListener((SelectableTreeSelectionModel)obj);
            }
        }
    }

    public void adjustActiveSelection(MouseEvent mouseevent) {
        Selectable selectable = getSelectable(mouseevent);
        if (selectable == null) {
            return;
        }
        if (m_selection != null) {
            if (!m_selection.isSelectedItem(selectable)) {
                // A right click on an unselected item also moves the tree selection to that row,
                // so a context menu acts on the clicked node.
                if (SwingUtilities.isRightMouseButton(mouseevent)) {
                    TreePath treepath = getPathForLocation(mouseevent.getX(), mouseevent.getY());
                    if (treepath != null) {
                        setSelectionPath(treepath);
                    }
                }
                // The shared selection is replaced by the single clicked item inside begin/end, so
                // listeners see one change. Focus moves to the item even when it was already
                // selected.
                m_selection.beginSelection();
                m_selection.clearSelected(source);
                m_selection.add(selectable, source);
                m_selection.endSelection(source);
            }
            m_selection.focusSelectable(selectable, source);
        }
    }

    /**
     * Teardown order matters. The selection listener is unhooked before the selection model is
     * replaced. The filtered model's inner model is swapped for an empty one, so the old data is
     * released. The filter field is detached and dropped, and finally the model is set to null.
     */
    public void cleanup() {
        unregisterSelectionListener();
        if (autoscrollSupport != null) {
            autoscrollSupport.cleanup();
        }
        autoscrollSupport = null;
        setSelectionModel(new DefaultTreeSelectionModel());
        m_selection = null;
        DefaultTreeModel defaulttreemodel = new DefaultTreeModel(new DefaultMutableTreeNode());
        // if the model is filterable, we need to replace its internal model, too
        TreeModel treemodel = TreeModelWrapperUtils.getActualTreeModel(getModel(), FilterableTreeModel.class);
        if (treemodel instanceof FilterableTreeModel) {
            ((FilterableTreeModel) treemodel).setActualModel(defaulttreemodel);
        }
        if (filterField != null) {
            filterField.setTreeModel(defaulttreemodel);
            filterField.setTree(null);
            filterField = null;
        }
        Searchable searchable1 = Searchable.getSearchable(this);
        if (searchable1 != null) {
            SearchableUtils.uninstallSearchable(searchable1);
        }
        if (HShortcutManager.hasShortcutManager()) {
            HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
        }
        source = null;
        setTransferHandler(null);


        setModel(null);
        ToolTipManager.sharedInstance().unregisterComponent(this);
    }

    /** the object actually contained within the node associated with the event */
    public Selectable getSelectable(MouseEvent mouseevent) {
        Selectable selectable = null;
        Object obj = getTreeNode(mouseevent);
        if (obj != null) {
            obj = obj instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)obj).getUserObject() : obj;
            if ((obj instanceof Selectable)) {
               selectable = (Selectable)obj;
            }
        }
        return selectable;
    }

    /**
     * @param  treepath - a tree path of the item to extract; if not
     * a Selectable, returns null
     */
    public Selectable getSelectable(TreePath treepath ) {
        Selectable selectable = null;
        Object userObj = treepath != null ? treepath.getLastPathComponent() : null;
        userObj = (userObj instanceof DefaultMutableTreeNode) ?
                ((DefaultMutableTreeNode) userObj).getUserObject() : userObj;
        if ((userObj instanceof Selectable)) {
            selectable = (Selectable) userObj;
        }
        return selectable;
    }

    public Collection getSelectables() {
        return m_selection.getSelectables();
    }

    // *************** Convenience functions to support RobotCommand set-up
    /**
     * return the row at the given point, or -1 if the point is null
     */
    public int getRowForPoint(Point point) {
        return point != null ? getRowForLocation(point.x, point.y) : -1;
    }

    public TreePath getPathForPoint(Point point) {
        return point != null ? getPathForLocation(point.x, point.y) : null;
    }

    /**
     * return row for the object passed it
     */
    public int getRowForObject(Selectable selectable) {
        int size = getRowCount();
        for (int i = 0; i < size; i++) {
            TreePath path = getPathForRow(i);
            Selectable current = getSelectable(path);
            if ((current == selectable) || ((selectable != null) && selectable.equals(current))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the node's path and scrolls it into view; a null node is ignored.
     */
    public void selectNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }
        TreePath path = new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    public Object getNodeUnderCursor() {
        Object obj = null;
        Point point = SwingUtils.getPointerLocation(this);
        if (point != null) {
            obj = getTreeNodeForLocation(point);
        }
        return obj;
    }

    protected boolean shouldUseDefaultPreferences() {
        return useDefaultPreferences ;
    }

    protected void setUseDefaultPreferences(boolean useDefaultPreferences ) {
        this.useDefaultPreferences = useDefaultPreferences;
    }

    protected void setUseFilterableTreeModel(boolean useFilterableTreeModel) {
        this.useFilterableTreeModel = useFilterableTreeModel;
    }

    protected void setInstallScrollPanePreviewGadget(boolean installScrollPanePreviewGadget) {
        this.installScrollPanePreviewGadget = installScrollPanePreviewGadget;
    }

    protected void processForegroundBackgroundColors() {
        if (shouldUseDefaultPreferences()) {
            Color color = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
            Color color1 = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);

            setBackground(color);
            setForeground(color1);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Colours are reapplied from preferences before every paint, so a preference change shows
        // on the next repaint and any setBackground or setForeground call is overwritten.
        processForegroundBackgroundColors();
        super.paintComponent(g);
    }

    private int getNodeCount() {
        int count = 0;
        Deque<TreePath> deque = new ArrayDeque<TreePath>();
        // push the root TreePath
        TreePath treePath = new TreePath(getModel().getRoot());
        deque.push(treePath);
        while (!deque.isEmpty()) {
            // pop the TreePath
            treePath = deque.pop();
            // compute the last path component
            Object parentNode = treePath.getLastPathComponent();

            count++;
            // enqueue all the children of parentNode
            int totalchildren = getModel().getChildCount(parentNode);
            for (int childIndex = 0; childIndex < totalchildren; childIndex++) {
                Object child = getModel().getChild(parentNode, childIndex);
                deque.push(treePath.pathByAddingChild(child));
            }
        }
        return count;
    }

    public Object getTreeNode(MouseEvent mouseEvent) {
        return getTreeNodeForLocation(mouseEvent.getX(), mouseEvent.getY());
    }

    public Object getTreeNodeForLocation(Point point) {
        return getTreeNodeForLocation(point.x, point.y);
    }

    public Object getTreeNodeForLocation(int i, int j) {
        TreePath treepath = getPathForLocation(i, j);
        if (treepath == null) {
            return null;
        }
        return treepath.getLastPathComponent();
    }

    /**
     * For a Selectable the name comes from Selectable.getName. Otherwise, a JLabel renderer is
     * asked to render the node and its label text is used, so the name matches what is displayed.
     * Any other renderer falls back to toString, which throws if the user object is null.
     */
    public String getNodeName(DefaultMutableTreeNode defaultmutabletreenode, boolean selected, boolean hasFocus) {
        String s = null;
        Object obj = defaultmutabletreenode.getUserObject();
        if ((obj instanceof Selectable)) {
            s = ((Selectable) obj).getName();
        } else {
            TreeCellRenderer treecellrenderer = getCellRenderer();
            if (treecellrenderer instanceof JLabel) {
                TreePath treepath = new TreePath(defaultmutabletreenode.getPath());
                int i = getRowForPath(treepath);
                boolean expanded = isExpanded(treepath);
                boolean leaf = defaultmutabletreenode.isLeaf();
                treecellrenderer.getTreeCellRendererComponent(this, defaultmutabletreenode, selected, expanded, leaf, i, hasFocus);
                s = ((JLabel) treecellrenderer).getText();
            } else {
                s = obj.toString();
            }
        }
        return s;
    }

    private DefaultMutableTreeNode findChildByName(DefaultMutableTreeNode defaultmutabletreenode, String s) {
        DefaultMutableTreeNode defaultmutabletreenode1 = null;
        for (Enumeration enumeration = defaultmutabletreenode.children(); enumeration.hasMoreElements();) {
            DefaultMutableTreeNode defaultmutabletreenode2 = (DefaultMutableTreeNode) enumeration.nextElement();
            if (getNodeName(defaultmutabletreenode2, false, false).equals(s)) {
                defaultmutabletreenode1 = defaultmutabletreenode2;
                break;
            }
        }
        return defaultmutabletreenode1;
    }

    /**
     * return the tree path with the given names
     */
    public TreePath getTreePathFromNames(DefaultMutableTreeNode defaultmutabletreenode, String[] as) {
        // as[0] must name the start node itself, and each later entry names a child of the one
        // before. The result is non-null only when every name matched. For example,
        // {"root","a","b"} gives root/a/b; a miss at "a" makes the child null, the loop ends, and
        // null is returned.
        int i = as.length;
        TreeNode[] atreenode = new TreeNode[i];
        TreePath treepath = null;
        boolean flag = false;
        for (int j = 0; j < i && defaultmutabletreenode != null; j++) {
            String s = getNodeName(defaultmutabletreenode, false, false);
            // Two null names count as equal, so a node without a name can still match a null
            // entry.
            if (s == null ? as[j] == null : s.equals(as[j])) {
                atreenode[j] = defaultmutabletreenode;
                if (j == i - 1) {
                    flag = true;
                    break;
                }
                defaultmutabletreenode = findChildByName(defaultmutabletreenode, as[j + 1]);
            }
        }
        if (flag) {
            treepath = new TreePath(atreenode);
        }
        return treepath;
    }

    public void setTooltipListener(MouseTextProvider mousetextprovider) {
        ToolTipManager.sharedInstance().registerComponent(this);
        tooltipListener = mousetextprovider;
    }

    /**
     * Check whether the row of the given path is not fully visible horizontally in the enclosing viewport.
     * @param treepath - requested tip path
     * @return TRUE if the path's bounds extend beyond the visible part of the viewport; FALSE otherwise.
     */
    public boolean needToolTip(TreePath treepath) {
        Rectangle rectangle = getPathBounds(treepath);
        if (rectangle == null) {
            return false;
        }
        JViewport jviewport = SwingUtils.getViewportAncestor(this);
        if (jviewport == null) {
            return false;
        } else {
            Rectangle rectangle1 = jviewport.getViewRect();
            // A tip is wanted only when the row is clipped on the left or right side of the
            // viewport.
            return rectangle1.x > rectangle.x || rectangle1.x + rectangle1.width < rectangle.x + rectangle.width;
        }
    }

    protected String getTipText(MouseEvent mouseevent) {
        String s = null;
        if (tooltipListener != null) {
            s = tooltipListener.getMouseText(mouseevent);
        }
        if (s == null) {
            int i = getRowForLocation(mouseevent.getX(), mouseevent.getY());
            if (i < 0) {
                return null;
            }
            TreePath treepath = getPathForRow(i);
            if (treepath == null) {
                return null;
            }
            if (!needToolTip(treepath)) {
                return null;
            }
            TreeCellRenderer treecellrenderer = getCellRenderer();
            if (treecellrenderer instanceof JLabel) {
                Object obj = treepath.getLastPathComponent();
                boolean selected = false;
                boolean expanded = true;
                boolean leaf = false;
                treecellrenderer.getTreeCellRendererComponent(this, obj, selected, expanded, leaf, i, false);
                JLabel label = (JLabel) treecellrenderer;
                s = Strings.isValid(label.getToolTipText()) ? label.getToolTipText() : label.getText();
            } else if (treepath.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                s = ((DefaultMutableTreeNode) treepath.getLastPathComponent()).getUserObject().toString();
            }
        }
        return s;
    }

    /** return a string for the component which truncates it to the width of the screen or the width of the screen
     * from the mouse, if the mouse pops up inside the screen.
    @param  mouseevent - the mouse event which triggered this call
    @return the truncated string or null if no text string **/
    public String getTruncatedToolTipText(MouseEvent mouseevent) {
        return getTruncatedToolTipText(mouseevent, false);
    }

    /** return a string for the component which truncates it to the width of the screen or the width of the screen
     * from the mouse, if the mouse pops up inside the screen.
     * @param  b - if true, put the ellipses before the truncation; if false, put it afterwards
    @param  mouseevent - the mouse event which triggered this call
    @return the truncated string or null if no text string **/
    public String getTruncatedToolTipText(MouseEvent mouseevent, boolean b) {
        String tipText = getTipText(mouseevent);
        // don't create tip if tip is empty
        if ((tipText == null) || !Strings.isValid(tipText)) {
            return null;
        }
        // The maximum character count is the screen width divided by the average character width.
        // For example, 1920/8 gives 240 characters. Text over 100 characters is limited instead to
        // the space to the right of the pointer.
        int i = Strings.getAveCharWidth(getFontMetrics(getFont()));
        Dimension dimension = SwingUtils.getScreenSize();
        if (dimension == null) {
            return null;
        }
        // set default
        int k = dimension.width / i ;

        if (tipText.length() > 100) {
            // if the text is long, fit the tip into the screen space right of the mouse pointer
            Point point = SwingUtils.getMousePointerLocation();
            if ((point != null) && (point.getX() < dimension.width)) {
                k = (dimension.width - point.x) / i ;
            }
        }
        if (tipText.length() > k) {
            if (b) {
                // With b true, the last k characters are kept behind a leading ellipsis; otherwise
                // the first k are kept with a trailing one.
                tipText = "..." + tipText.substring(tipText.length() - k);
            } else {
                tipText = tipText.substring(0, k) + "...";
            }
        }
        return tipText;
    }

    @Override
    public String getToolTipText(MouseEvent mouseevent) {
        if (HSystem.isRobotRunningMode()) {
            return null;
        }
        String s = getTipText(mouseevent);
        // don't create tip if tip is empty
        if (!Strings.isValid(s)) {
            return null;
        }
        // convert plain text to HTML
        String s1 = null;
        if (!s.toLowerCase().startsWith("<html>")) {
            s1 = HTMLUtils.convertToHTML(s);
        } else {
            s1 = s;
        }
        JToolTip jtooltip = createToolTip();
        jtooltip.setTipText(s1);
        Dimension dimension = jtooltip.getPreferredSize();
        Dimension dimension1 = SwingUtils.getScreenSize();
        // A tip wider than the screen is word-wrapped to the number of characters that fit on
        // screen, with newlines turned into <BR>. Only the first slash is escaped.
        if (dimension.width > dimension1.width) {
            int i = Strings.getAveCharWidth(getFontMetrics(getFont()));
            int j = dimension1.width / i;
            s1 = "<HTML>" + Strings.wordWrap(s, j).replaceAll("\n", "<BR>").replaceFirst("/", "&#47;") + "</HTML>";
        }
        return s1;
    }

    // Get the location for the tool tip based on the mouse location and the tool tip text
    @Override
    public Point getToolTipLocation(MouseEvent mouseevent) {
        Point point = null;
        String s = getToolTipText(mouseevent);
        if (!Strings.isValid(s)) {
            return null;
        }
        int i = getRowForLocation(mouseevent.getX(), mouseevent.getY());
        if (i < 0) {
            return null;
        }
        TreePath treepath = getPathForRow(i);
        if (treepath == null) {
            return null;
        }
        point = getPathBounds(treepath).getLocation();
        Object obj = treepath.getLastPathComponent();
        TreeCellRenderer treecellrenderer = getCellRenderer();
        if (treecellrenderer instanceof JLabel) {
            boolean selected = false;
            treecellrenderer.getTreeCellRendererComponent(this, obj, selected, true, false, i, false);
            JLabel label = (JLabel) treecellrenderer;
            Icon icon = label.getIcon();
            if (icon != null) {
                // The tip is moved right past the renderer icon and its gap so that it lines up
                // with the label text.
                point.x += icon.getIconWidth() + label.getIconTextGap();
            }
        }
        return point;
    }

    @Override
    public JToolTip createToolTip() {
        CustomToolTip jtooltip = new CustomToolTip();
        jtooltip.setComponent(this);
        return HToolTipUtils.customizeToolTip(jtooltip, getForeground(), getBackground());
    }

    /**
     * Check to see if a node can be expanded.
     * @param  defaultmutabletreenode - the node to check
     * @return TRUE if the node can be expanded; FALSE otherwise
     */
    public boolean canExpand(DefaultMutableTreeNode defaultmutabletreenode) {
        if (defaultmutabletreenode == null) {
            return false;
        } else {
            return defaultmutabletreenode.getChildCount() != 0;
        }
    }

    /**
     * Check to see if a node can be collapsed.
     * @param  defaultmutabletreenode - the node to check
     * @return TRUE if the node can be collapsed; FALSE otherwise
     */
    boolean isCollapsible(DefaultMutableTreeNode defaultmutabletreenode) {
        if (defaultmutabletreenode == null) {
            return false;
        }
        if (defaultmutabletreenode.getChildCount() == 0) {
            return false;
        }
        // is the current node expanded?
        TreePath treepath = new TreePath(defaultmutabletreenode.getPath());
        if (!isExpanded(treepath)) {
            return false;
        }
        // never collapse the root
        if (defaultmutabletreenode == getModel().getRoot())  {
            return false;
        }
        return true;
    }

    public void saveExpandedState(List list) {
        expandedState = list;
    }

    public void saveExpandedState() {
        expandedState = getExpandedState();
    }

    public boolean isExpandedStateSaved() {
        return expandedState.size() > 0;
    }

    public void restoreExpandedState() {
        restoreExpandedState(true);
    }

    public void restoreExpandedState(boolean flag) {
        if (MessageManager.isDebugLogging() && getClass().getName().contains("MsgTree"))  {
            HSystem.out("MSGVIEW RESTORE_EXPANDED_STATE begin");
        }
        // The saved state is consumed by a restore; a second restore with no save in between does
        // nothing.
        if (!expandedState.isEmpty()) {
            restoreExpandedPaths(expandedState, flag);
        }
        expandedState.clear();
        if (MessageManager.isDebugLogging() && getClass().getName().contains("MsgTree"))  {
            HSystem.out("MSGVIEW RESTORE_EXPANDED_STATE end");
        }
    }

    public List getExpandedState(){
        ArrayList expandedPaths = new ArrayList();
        if (getModel() != null && getModel().getRoot() != null) {
            for (Enumeration enumeration = getExpandedDescendants(new TreePath(getModel().getRoot())); enumeration != null && enumeration.hasMoreElements();) {
                TreePath curTreePath = (TreePath)enumeration.nextElement();
                // we need an array of the names of each node in the path
                String[] names = getStringArrayForTreePath(curTreePath);
                expandedPaths.add(names);
            }

            Collections.sort(expandedPaths, new StringArrayLengthComparator(this));
            return expandedPaths;
        } else {
            return expandedPaths;
        }
    }

    public void setSelectionState(ArrayList paths) {
        selectionState = paths;
    }

    public ArrayList getSelectedState() {
        return selectionState;
    }

    public void clearSelectedState() {
        selectionState = null;
    }

    public ArrayList getStringSelectionPaths() {
        ArrayList stringPaths = new ArrayList();
        TreePath[] selectionPaths = getSelectionPaths();
        if (getModel() != null && getModel().getRoot() != null && selectionPaths != null) {
            TreePath[] pathArray = selectionPaths;
            for (int i = 0; i < pathArray.length; i++) {
                TreePath treepath = pathArray[i];
                String names[] = getStringArrayForTreePath(treepath);
                stringPaths.add(names);
            }

            return stringPaths;
        } else {
            return stringPaths;
        }
    }

    public String[] getStringArrayForTreePath(TreePath treepath) {
        int i = treepath.getPathCount();
        String[] as = new String[i];
        for (int j = 0; j < i; j++) {
            Object obj = treepath.getPathComponent(j);
            if (obj instanceof DefaultMutableTreeNode) {
                as[j] = getNodeName((DefaultMutableTreeNode) obj, false, false);
            }
        }
        return as;
    }

    @Override
    public void makeVisible(TreePath treepath) {
        if (!isAdjusting()) {
            super.makeVisible(treepath);
        }
    }

    /**
     * Paths are matched by node names, not node identity, so they survive a model rebuild. Saved
     * entries are sorted by StringArrayLengthComparator, which lets parents come before their
     * children.
     */
    private void restoreExpandedPaths(List list, boolean flag) {
        DefaultMutableTreeNode defaultmutabletreenode = (getModel().getRoot() instanceof DefaultMutableTreeNode) ? (DefaultMutableTreeNode) getModel().getRoot() : null;

        if (list == null) {
            return;
        }
        if (flag) {
            // When flag is true the tree is collapsed first, so only the saved paths end up
            // expanded; when false, saved paths are added to the current expansion.
            collapseAll();
        }
        TreePath treePath;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ){
            // get the saved names of the path
            String[] astring = (String[])iterator.next();

            // Returns null when the root is not a DefaultMutableTreeNode or a name no longer
            // matches, and such entries are skipped.
            treePath = getTreePathFromNames(defaultmutabletreenode, astring);

            if (treePath != null  &&  !isExpanded(treePath) && canSetExpandedState(treePath)) {
                expandPath(treePath);
                if (MessageManager.isDebugLogging() && getClass().getName().contains("MsgTree")) {
                    HSystem.out("MSGVIEW EXPANDED " + treePath.toString());
                }
            }
        }
    }

    /**
     * allow inheritors to determine if it's OK to expand the specified path
     */
    protected boolean canSetExpandedState(TreePath treePath) {
        return true;
    }

    /**
     * select the first leaf below the first row
     */
    public void expandAndSelectFirstLeaf() {
        // Throws when the tree has no rows, since getPathForRow(0) returns null.
        Object o = getPathForRow(0).getLastPathComponent();
        DefaultMutableTreeNode defaultmutabletreenode = (o instanceof DefaultMutableTreeNode) ?
                (DefaultMutableTreeNode) o : null;
        if (defaultmutabletreenode != null) {
            setSelectionPath(new TreePath(defaultmutabletreenode.getFirstLeaf().getPath()));
        }
    }

    // make the specified node visible and scroll its row into view, keeping the horizontal scroll position of the scrollPane
    public void expandAndScrollTo( DefaultMutableTreeNode defaultmutabletreenode, JScrollPane scrollPane) {
        TreePath treepath = null;
        TreeNode[] atreenode = defaultmutabletreenode.getPath();
        treepath = new TreePath(atreenode);
        makeVisible(treepath);

        int i = scrollPane.getHorizontalScrollBar().getValue();
        int j = getRowForPath(treepath);
        scrollRowToVisible(j);

        // The row is scrolled again after pending layout runs, because expansion can change row
        // bounds after this call. The horizontal position is put back right away.
        SwingUtilities.invokeLater(() -> scrollRowToVisible(j));

        scrollPane.getHorizontalScrollBar().setValue(i);
        repaint();
    }

    public void scrollToSelection() {
        if (!(getParent() instanceof JViewport)) {
            return;
        }
        TreePath treepath = getSelectionPath();
        Rectangle rectangle = getPathBounds(treepath);
        SwingUtils.setViewportPosition((JViewport) getParent(), rectangle);
    }

    public int getLeafCount(TreePath treepath) {
        int i = 0;
        if (treepath != null && treepath.getLastPathComponent() instanceof DefaultMutableTreeNode) {
            i = ((DefaultMutableTreeNode) treepath.getLastPathComponent()).getLeafCount();
        }
        return i;
    }

    /**
     * return the index of the target leaf, counting leaves in preorder starting at the start node.
     * Returns -1 if the start node is not a DefaultMutableTreeNode.
     */
    public int getLeafIndex(TreePath starttreepath, TreePath targettreepath) {
        // Walks preorder from the start node with getNextNode, counting leaves, and stops when the
        // target leaf is reached. If the target is never met, the walk runs off the end of the
        // tree and returns the number of leaves seen minus one.
        DefaultMutableTreeNode defaultmutabletreenode = null;
        int i = -1;
        do {
            if (starttreepath.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                if (defaultmutabletreenode == null) {
                    defaultmutabletreenode = (DefaultMutableTreeNode) starttreepath.getLastPathComponent();
                } else {
                    defaultmutabletreenode = defaultmutabletreenode.getNextNode();
                }
            }
            if (defaultmutabletreenode == null) {
                return i;
            }
            if (defaultmutabletreenode.isLeaf()) {
                i++;
                if (new TreePath(defaultmutabletreenode.getPath()).equals(targettreepath)) {
                    break;
                }
            }
        } while (true);
        return i;
    }


    public JMenuItem getCollapseMenuItem(Collection collection) {
        JMenuItem jmenuitem = new MenuItem("Collapse", HIcon.COLLAPSE, RdiResource.HTree_COLLAPSE);
        jmenuitem.addActionListener(new CollapseNodesListener(this, collection));
        boolean flag = false;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            if (!(obj instanceof DefaultMutableTreeNode) || !isCollapsible((DefaultMutableTreeNode) obj)) {
                continue;
            }
            flag = true;
            break;
        }
        jmenuitem.setEnabled(flag);
        return jmenuitem;
    }

    // ********** JIDE version of collapse all button **********************
    public JideButton getCollapseAllButton(JScrollPane scrollPane) {
        return getCollapseAllButton(scrollPane, null);
    }
    public JideButton getCollapseAllButton(JScrollPane scrollPane, TreeNodeFilter treenodefilter) {
        return new CollapseAllItem(this, "Collapse All", RdiResource.HTree_COLLAPSE_ALL, treenodefilter);
    }

    public JMenuItem getCollapseAllMenuItem(JScrollPane scrollPane) {
        return getCollapseAllMenuItem(scrollPane, null);
    }
    public JMenuItem getCollapseAllMenuItem(JScrollPane scrollPane, TreeNodeFilter treenodefilter) {
        JMenuItem jmenuitem = new MenuItem("Collapse All", HIcon.COLLAPSE, RdiResource.HTree_COLLAPSE_ALL);
        jmenuitem.addActionListener(new CollapseSubtreeListener(this, treenodefilter));
        return jmenuitem;
    }

    public JMenuItem getExpandMenuItem(Collection collection) {
        JMenuItem jmenuitem = new MenuItem("Expand", HIcon.EXPAND, RdiResource.HTree_EXPAND);
        jmenuitem.addActionListener(new ExpandNodesListener(this, collection));
        boolean flag = false;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            if (!(obj instanceof DefaultMutableTreeNode) || !canExpand((DefaultMutableTreeNode) obj)) {
                continue;
            }
            flag = true;
            break;
        }
        jmenuitem.setEnabled(flag);
        return jmenuitem;
    }

    // --------------------- JIDE version of expand all button -----------------
    public JideButton getExpandAllButton() {
        return getExpandAllButton(null);
    }
    public JideButton getExpandAllButton(ExpandFilter expandfilter) {
        return new ExpandAllItem(this, "Expand All", RdiResource.HTree_EXPAND_ALL, expandfilter);
    }

    public JMenuItem getExpandAllMenuItem() {
        JMenuItem jmenuitem = new MenuItem("Expand All", HIcon.EXPAND, RdiResource.HTree_EXPAND_ALL);
        jmenuitem.addActionListener(new ExpandAllListener(this));
        return jmenuitem;
    }

    public void collapseAll() {
        if (treeModel != null) {
            TreeSelectionModel treeselectionmodel = getSelectionModel();
            // The selection model is swapped for the shared empty one, assigned to the field
            // directly to bypass the setSelectionModel override. Replacing the model then cannot
            // clear or re-fire the real selection, and the real model is put back afterwards.
            selectionModel = JTree.EmptySelectionModel.sharedInstance();
            TreeModel treemodel = treeModel;
            // Setting the model to null and back drops every expanded path, so the whole tree
            // collapses. The explicit "model" property event with equal old and new values makes
            // listeners see a model change even though the same model returns.
            setModel(null);
            firePropertyChange("model", treeModel, treeModel);
            setModel(treemodel);
            selectionModel = treeselectionmodel;
        }
    }

    public void setTreeModel() {
        saveExpandedState();

        // The same null-and-back model reset as collapseAll, but bracketed by saving and restoring
        // the expanded paths by node names, so expansion survives as long as the names still
        // match.
        TreeModel treemodel = treeModel;
        setModel(null);
        firePropertyChange("model", treeModel, treeModel);
        setModel(treemodel);

        restoreExpandedState();
    }

    public void collapseAll(TreeNodeFilter treenodefilter) {
        if (treenodefilter != null) {
            for (Iterator iterator = getRootPaths().iterator(); iterator.hasNext();) {
                TreePath treepath = (TreePath) iterator.next();
                collapseAllSubTreePaths(treepath, treenodefilter);
            }
        } else {
            collapseAll();
        }
    }

    // Using a PreOrder Iterative Walk collect all the paths (as TreePath)
    // and also generate the maximum path depth. later this information
    // is used to collapse all the tree paths in the bottom top order.
    public void collapseAllSubTreePaths(TreePath treepath, TreeNodeFilter treenodefilter) {
        if (treeModel != null) {
            Object obj = treeModel.getRoot();
            // Collapsing from the root with no filter uses the faster model reset in collapseAll.
            if (obj != null && obj.equals(treepath.getLastPathComponent()) && treenodefilter == null) {
                collapseAll();
            } else {
                int i = 0;
                Map map = new HashMap();
                // Parents of leaves are grouped by depth and collapsed deepest first, so
                // collapsing a parent never hides a child that has not been collapsed yet. Nodes
                // the filter rejects are skipped, but the walk still climbs past them. Every
                // ancestor up to the root is added, including ancestors above the start path.
                LinkedList linkedlist = new LinkedList(Arrays.asList(new TreePath[]{ treepath }));
                while (!linkedlist.isEmpty()) {
                    TreePath current = (TreePath) linkedlist.pop();
                    Object node = current.getLastPathComponent();
                    if (treeModel.isLeaf(node)) {
                        do {
                            if (current.getPathCount() <= 1) {
                                break;
                            }
                            current = current.getParentPath();
                            if ((current.getLastPathComponent() instanceof DefaultMutableTreeNode) && treenodefilter != null
                                    && !treenodefilter.accept((DefaultMutableTreeNode) current.getLastPathComponent())) {
                                continue;
                            }
                            i = Math.max(i, current.getPathCount());
                            Set sameDepth = (Set) map.get(Integer.valueOf(current.getPathCount()));
                            if (sameDepth == null) {
                                map.put(Integer.valueOf(current.getPathCount()), sameDepth = new HashSet());
                            }
                            sameDepth.add(current);
                        } while (true);
                        continue;
                    }
                    int j = treeModel.getChildCount(node);
                    for (int k = 0; k < j; k++) {
                        linkedlist.push(current.pathByAddingChild(treeModel.getChild(node, k)));
                    }
                }
                for (int l = i; l > 0; l--) {
                    Set set = (Set) map.get(Integer.valueOf(l));
                    if (set != null) {
                        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                            TreePath collapsed = (TreePath) iterator.next();
                            collapsePath(collapsed);
                        }
                    }
                }
            }
        }
    }

    final Collection getRootPaths() {
        Set set = new HashSet();
        if (treeModel != null && treeModel.getRoot() != null) {
            if (treeModel.getRoot() != null) {
                set.add(new TreePath(treeModel.getRoot()));
            } else {
                // Not reached, because the outer check already requires a non-null root.
                int i = treeModel.getChildCount(null);
                for (int j = 0; j < i; j++) {
                    set.add(new TreePath(new Object[]{ null, treeModel.getChild(null, j) }));
                }
            }
        }
        return set;
    }

    public void expandAll() {
        expandAll(null);
    }

    public void expandAll(ExpandFilter expandfilter) {
        Collection collection = getRootPaths();
        if (!collection.isEmpty()) {
            LinkedList linkedlist = new LinkedList(collection);
            do {
                if (linkedlist.isEmpty()) {
                    break;
                }
                TreePath treepath = (TreePath) linkedlist.pop();
                Object obj = treepath.getLastPathComponent();
                int i = treeModel.getChildCount(obj);
                for (int j = 0; j < i; j++) {
                    linkedlist.push(treepath.pathByAddingChild(treeModel.getChild(obj, j)));
                }
                // Children are queued even when the filter refuses this node, so nodes below a
                // refused one can still be expanded. JTree expanding a descendant also opens its
                // ancestors.
                if ((obj instanceof DefaultMutableTreeNode) && expandfilter != null && !expandfilter.canExpand((DefaultMutableTreeNode) obj)) {
                    continue;
                }
                expandPath(treepath);
            } while (true);
        }
    }

    public void expandNode(DefaultMutableTreeNode defaultmutabletreenode) {
        expandNode(defaultmutabletreenode, false);
    }

    public void expandNode(DefaultMutableTreeNode defaultmutabletreenode, boolean flag) {
        int i = defaultmutabletreenode.getChildCount();
        for (int j = 0; j < i; j++) {
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) defaultmutabletreenode.getChildAt(j);
            if (defaultmutabletreenode1.getAllowsChildren()) {
                expandNode(defaultmutabletreenode1, flag);
            }
        }

        TreePath treepath = new TreePath(defaultmutabletreenode.getPath());
        if (!isExpanded(treepath)) {
            expandPath(treepath, flag);
        }
    }

    // expand only one level down from the root
    public void expandFirstLevel() {
        Object root = getModel().getRoot();
        if (root == null) {
            return;
        }
        TreePath rootPath = new TreePath(root);
        int i = getModel().getChildCount(root);
        for (int ii = 0; ii < i; ii++) {
            Object child = getModel().getChild(root, ii);
            if (child != null) {
                expandPath(rootPath.pathByAddingChild(child));
            }
        }
    }

    public void expandNext() {
        DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) getModel().getRoot();
        // Depth here is the TreePath path count, with the root at 1. Collapsed nodes deeper than 5
        // are ignored, so with none shallower the next call expands at depth 5. Expanded children
        // are searched recursively.
        int minCollapsedDepth = findShallowestCollapsedDepth(defaultmutabletreenode, 5);
        expandAtDepth(defaultmutabletreenode, minCollapsedDepth);
    }

    private int findShallowestCollapsedDepth(DefaultMutableTreeNode defaultmutabletreenode, int minCollapsedDepth) {
        int i = minCollapsedDepth;
        for (int j = 0; j < defaultmutabletreenode.getChildCount(); j++) {
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) defaultmutabletreenode.getChildAt(j);
            if (!defaultmutabletreenode1.isLeaf()) {
                TreePath treepath = new TreePath(defaultmutabletreenode1.getPath());
                if (isCollapsed(treepath)) {
                    int k = treepath.getPathCount();
                    if (k < i) {
                        i = k;
                    }
                } else {
                    i = findShallowestCollapsedDepth(defaultmutabletreenode1, i);
                }
            }
        }
        return i;
    }

    private void expandAtDepth(DefaultMutableTreeNode defaultmutabletreenode, int i) {
        for (int j = 0; j < defaultmutabletreenode.getChildCount(); j++) {
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) defaultmutabletreenode.getChildAt(j);
            if (!defaultmutabletreenode1.isLeaf()) {
                TreePath treepath = new TreePath(defaultmutabletreenode1.getPath());
                if (treepath.getPathCount() == i) {
                    expandPath(treepath);
                } else {
                    expandAtDepth(defaultmutabletreenode1, i);
                }
            }
        }
    }

    public void collapseNext() {
        DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) getModel().getRoot();
        // Finds the deepest expanded non-leaf path count, starting from 0, then collapses every
        // expanded node at that depth, one level per call.
        int i = findDeepestExpandedDepth(defaultmutabletreenode, 0);
        collapseAtDepth(defaultmutabletreenode, i);
    }

    private int findDeepestExpandedDepth(DefaultMutableTreeNode defaultmutabletreenode, int i) {
        int j = i;
        for (int k = 0; k < defaultmutabletreenode.getChildCount(); k++) {
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) defaultmutabletreenode.getChildAt(k);
            if (!defaultmutabletreenode1.isLeaf()) {
                TreePath treepath = new TreePath(defaultmutabletreenode1.getPath());
                if (isExpanded(treepath)) {
                    int l = treepath.getPathCount();
                    if (l > j) {
                        j = l;
                    }
                    j = findDeepestExpandedDepth(defaultmutabletreenode1, j);
                }
            }
        }
        return j;
    }

    private void collapseAtDepth(DefaultMutableTreeNode defaultmutabletreenode, int i) {
        for (int j = 0; j < defaultmutabletreenode.getChildCount(); j++) {
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) defaultmutabletreenode.getChildAt(j);
            if (!defaultmutabletreenode1.isLeaf()) {
                TreePath treepath = new TreePath(defaultmutabletreenode1.getPath());
                if (treepath.getPathCount() == i && isExpanded(treepath)) {
                    collapsePath(treepath);
                } else {
                    collapseAtDepth(defaultmutabletreenode1, i);
                }
            }
        }
    }

    // *********************** State Support *****************************
    protected TreeStateStore getStateModel() {
        return stateModel;
    }

    /**
     * Sets the state model used to store the state for each path. A <code>null</code>
     * value can be used to disable state.
     */
    protected void setStateModel(TreeStateStore treestatestore) {
        stateModel = treestatestore;
        treeDidChange();
    }


    public void setState(TreePath treepath, Object state) {
        if (getStateModel() != null) {
            // The previous state is given as the old value of the vetoable event; a veto is
            // swallowed and the state is already stored.
            Object oldState = getStateModel().put(treepath, state);
            fireStateChanged(treepath, oldState, state);
        }
    }

    public Object getState(TreePath treepath) {
        return getStateModel() != null ? getStateModel().get(treepath) : null;
    }

    /**
     * Calls nest like a counter. Each true must be matched by a false; the assert catches extra
     * falses.
     */
    public void setAdjusting(boolean flag) {
        if (flag) {
            adjustingCount++;
        } else {
            adjustingCount--;
        }
        assert adjustingCount >= 0;
    }

    public boolean isAdjusting() {
        return adjustingCount > 0;
    }

    // ----------------------- Property Change Support for States ---------------------------------------
    public void addStateChangeListener(VetoableChangeListener vetoablechangelistener) {
        m_changeSupport.addVetoableChangeListener(vetoablechangelistener);
    }

    public void removeStateChangeListener(VetoableChangeListener vetoablechangelistener) {
        m_changeSupport.removeVetoableChangeListener(vetoablechangelistener);
    }

    public TreePath getRollover() {
        return rolloverPath;
    }

    public TreePath getPressed() {
        return pressedPath;
    }

    protected void fireStateChanged(TreePath treepath, Object oldState, Object newState) {
        // No state events fire while adjusting.
        if (!isAdjusting()) {
            try {
                PropertyChangeEvent propertychangeevent = new PropertyChangeEvent(this, STATE_CHANGE, oldState, newState);
                propertychangeevent.setPropagationId(treepath);
                m_changeSupport.fireVetoableChange(propertychangeevent);
            } catch (PropertyVetoException propertyvetoexception) {
                // State change was vetoed
            }
        }
    }

    protected void repaint(TreePath treepath) {
        Rectangle rectangle = treepath != null ? getPathBounds(treepath) : null;
        if (rectangle != null) {
            repaint(rectangle);
        }
    }

    @Override
    public void processEvent(AWTEvent awtevent) {
        if ((awtevent instanceof KeyEvent)) {
            KeyEvent keyevent = (KeyEvent) awtevent;
            // log Ctrl+A as a robot command
            if (SwingUtils.isControlDown(keyevent)) {
                if (keyevent.getKeyCode() == KeyEvent.VK_A) {
                    HSTRUtils.processFocusOwner();
                    // The key code of VK_A, lowercased, is the character 'a' that is recorded.
                    String s = HRobotUtils.generateTypeControlKeyCommand(this,
                            Character.toLowerCase((char)keyevent.getKeyCode()));
                    // log the generated command
                    if (Strings.isValid(s)) {
                        HSTRUtils.log(HRobotUtils.construct(s, null));
                    }
                }
            }
        }
        super.processEvent(awtevent);
    }

    @Override
    protected void processMouseEvent(MouseEvent mouseevent) {
        // Start time for the elapsed-milliseconds trace that is logged only for MOUSE_PRESSED.
        long s = System.nanoTime();
        if (mouseevent.getID() == MouseEvent.MOUSE_PRESSED) {
            HSystem.yak("start HTree.processMouseEvent");
        }
        int i = mouseevent.getID();
        // clear the pressed path if the mouse is released over another path
        if ((i == MouseEvent.MOUSE_RELEASED) && (pressedPath != null) && !pressedPath.equals(getPathForLocation(mouseevent.getX(), mouseevent.getY()))) {
            TreePath treepath1 = pressedPath;
            pressedPath = null;
            repaint(treepath1);
            repaint(pressedPath);
        }

        // With overrideAutoExpand set, the tree is adjusting while JTree handles the mouse event.
        // makeVisible then does nothing and collapses keep descendant selections.
        if (overrideAutoExpand) {
            setAdjusting(true);
        }
        // fireTreeExpanded reads this flag to tell user-driven expansions from programmatic ones,
        // so it must be set before the super call and cleared after it.
        handlingInputEvent = true;
        System.nanoTime();
        super.processMouseEvent(mouseevent);
        handlingInputEvent = false;
        if (overrideAutoExpand) {
            setAdjusting(false);
        }

        // update pressed path
        if ((i == MouseEvent.MOUSE_PRESSED) || (i == MouseEvent.MOUSE_RELEASED)) {
            TreePath treepath = pressedPath;
            // Only a press records a pressed path; a release always clears it. Both the old and
            // new rows are repainted.
            pressedPath = (i == MouseEvent.MOUSE_PRESSED) ? getPathForLocation(mouseevent.getX(), mouseevent.getY()) : null;
            repaint(treepath);
            repaint(pressedPath);
        }

        if (mouseevent.getID() == MouseEvent.MOUSE_PRESSED) {
            HSystem.yak("elapased time (HTree.processMouseEvent): " + (System.nanoTime() - s) / 1000000);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent mouseevent) {
        super.processMouseMotionEvent(mouseevent);
        int i = mouseevent.getID();
        if ((i == MouseEvent.MOUSE_ENTERED) || (i == MouseEvent.MOUSE_MOVED) || (i == MouseEvent.MOUSE_DRAGGED) || (i == MouseEvent.MOUSE_EXITED)) {
            TreePath treepath = rolloverPath;
            rolloverPath = (i == MouseEvent.MOUSE_EXITED) ? null : getPathForLocation(mouseevent.getX(), mouseevent.getY());

            repaint(treepath);
            repaint(rolloverPath);
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent keyevent) {
        // Keyboard navigation runs with adjusting on, so key-driven selection does not auto-scroll
        // through makeVisible or prune selections on collapse. The increment and decrement must
        // stay balanced, or isAdjusting stays true for good.
        setAdjusting(true);
        handlingInputEvent = true;
        super.processKeyEvent(keyevent);
        handlingInputEvent = false;
        setAdjusting(false);
    }

    // override this so it doesn't auto-clear while adjusting
    @Override
    protected boolean removeDescendantSelectedPaths(TreePath treepath, boolean flag) {
        // While adjusting is on, descendant selections are kept when a path collapses; otherwise
        // JTree's usual pruning runs.
        return !isAdjusting()  &&  super.removeDescendantSelectedPaths(treepath, flag);
    }

    @Override
    public void fireTreeExpanded(TreePath treepath) {
        super.fireTreeExpanded(treepath);

        // On a user expansion, a chain of single children is opened one extra level. If the
        // expanded node has exactly one child and that child has exactly one child, the child is
        // expanded too. Because expandPath fires this method again, the chain keeps opening while
        // the condition holds.
        if (handlingInputEvent) {
            Object node = (treepath != null) ? treepath.getLastPathComponent() : null;
            if (getModel().getChildCount(node) == 1) {
                Object child = getModel().getChild(node, 0);
                if (getModel().getChildCount(child) == 1) {
                    TreePath childPath = treepath.pathByAddingChild(child);
                    expandPath(childPath);
                }
            }
        }
    }

    @Override
    public void expandPath(TreePath treepath) {
        // Default to expanding unconditionally
        expandPath(treepath, false);
    }

    public void expandPath(TreePath treepath, boolean flag) {
        if (flag) {
            if (canSetExpandedState(treepath)) {
                super.expandPath(treepath);
            }
        } else {
            super.expandPath(treepath);
        }
    }

    private boolean handlingInputEvent = false;


    // ----------------------------- Drag and Drop Autoscroll---------------------------------------
    /**
     * @param overrideAutoExpand - set to true to handle mouse events in adjusting mode
     */
    public void setOverrideAutoExpand(boolean overrideAutoExpand) {
        this.overrideAutoExpand = overrideAutoExpand;
    }

    private Insets autoscrollInsets = new Insets(20, 10, 20, 10);

    private AutoscrollSupport autoscrollSupport = null;

    @Override
    public Insets getAutoscrollInsets() {
        // With no autoscroll support, for instance after cleanup, zero insets are returned, which
        // turns drag autoscroll off.
        return autoscrollSupport != null ? autoscrollSupport.getAutoscrollInsets() : new Insets(0, 0, 0, 0);
    }


    @Override
    public void autoscroll(Point point) {
        Rectangle visibleRect = getVisibleRect();
        // on Linux, use the current pointer location instead of the given point
        if (HSystem.isLinux()) {
            Point p = MouseInfo.getPointerInfo().getLocation();
            SwingUtilities.convertPointFromScreen(p, this);
            point = p;
        }
        // A pointer more than 45 pixels inside the top and bottom edges of the visible area ends
        // any speed-up and resets the counters.
        if (point.y > visibleRect.y + 45 && point.y < visibleRect.y + visibleRect.height - 45) {
            // out of the region, re-create a AutoScrollerSupport
            if (autoscrollCount > 0) {
                autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets);
                autoscrollCount = 0;
                lastAutoscrollTime = 0;
            }

        } else if (TimeUtils.now() - lastAutoscrollTime < HTreeUtils.CONTINUOUS_AUTO_SCROLL_RANGE_MS){
            // the time falls within CONTINUOUS_AUTO_SCROLL_RANGE, continuously create a new scroller
            autoscrollCount++;
            // After more than 5 autoscroll calls within the continuous window, the edge inset
            // grows by 4 pixels per call from the top inset, capped at 300 and half the tree
            // height. For example, a count of 10 gives min(300, h/2, 20+40) = 60 when h is at
            // least 120.
            if (autoscrollCount > 5) {
                // increase the autoscroll speed
                Dimension d = getSize();
                if (point.y + 45  < d.height && point.y - 45 > 0) {
                    // The edge the pointer is near decides which side gets the enlarged inset; the
                    // other side gets 0.
                    boolean up = point.y < visibleRect.y + 45;
                    // Uses the real tree size so the boost applies only when the pointer is at
                    // least 45 pixels from both ends of the tree.
                    int insetHeight = Math.min(Math.min(300, d.height/2), autoscrollInsets.top + autoscrollCount * 4);
                    Insets insets = new Insets(up ? insetHeight : 0, autoscrollInsets.left, up ? 0 : insetHeight, autoscrollInsets.right);
                    autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets, insets);
                } else {
                    autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets);
                    lastAutoscrollTime = 0;
                    autoscrollCount = 0;
                }
            }
        } else {
            autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets);
            lastAutoscrollTime = 0;
            autoscrollCount = 0;
        }

        // Stamps every call, so the next call knows whether scrolling is still continuous.
        lastAutoscrollTime = TimeUtils.now();
        autoscrollSupport.autoscroll(point);
    }
    private long lastAutoscrollTime = 0;
    private int autoscrollCount = 0;

    protected TreeModel getInnerModel() {
        return null;
    }

    protected Enumeration getAllTreePaths() {
        return null;
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle rectangle, int i, int j) {
        int k = 0;
        try {
            k = super.getScrollableUnitIncrement(rectangle, i, j);
        } catch (NullPointerException nullpointerexception) {
            //do nothing
        }
        return k;
    }

    private void installListeners() {
        HSTRUtils.registerComponent(this);
    }

    public MouseEvent m_lastStrMouseEvent;
    protected TreePath m_lastStrTreePathExpanded;
    protected TreePath m_lastStrTreePathCollapsed;
    protected KeyEvent m_lastStrKeyEvent;
    public Runnable m_strRunnable;

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        m_strRunnable = runnable;
        addMouseListener(new TreeMouseListener2(this, runnable));
        addKeyListener(new TreeKeyListener2(this, runnable));
    }

    @Override
    public String getRobotCommand() {
        String s = null;
        if (m_lastStrTreePathExpanded != null) {
            s = HRobotUtils.generateExpandTreeCommand(this, m_lastStrTreePathExpanded);
        } else if (m_lastStrTreePathCollapsed != null) {
            s = HRobotUtils.generateCollapseTreeCommand(this, m_lastStrTreePathCollapsed);
        } else if (m_isDragMode) {
            s = HRobotUtils.generateDragTreeCommand(this, m_lastStrMouseEvent);
        } else {
            s = HRobotUtils.generateSelectTreeCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
        }
        // Every command read clears the recorded state, so the same event is never reported twice.
        clearSTRVariables();
        return s;
    }

    /**
     * clear the recorded events and the expanded and collapsed paths
     */
    public void clearSTRVariables() {
        m_lastStrMouseEvent = null;
        m_lastStrTreePathExpanded = null;
        m_lastStrTreePathCollapsed = null;
        m_lastStrKeyEvent = null;
        m_isDragMode = false;
    }

    /**
     * Records a click on the expand/collapse control of a node as an expand or collapse command.
     * @param treepath The tree path of the clicked node
     */
    public void handleExpandControlClick(TreePath treepath, int previousRow, int keyModifierMask) {
        // Earlier recorded events are cleared so getRobotCommand reports only this expand or
        // collapse. The recorded state is the one before the click, opposite to the action.
        clearSTRVariables();
        // an expanded path is recorded as a collapse, a collapsed one as an expand
        if (isExpanded(treepath)) {
            m_lastStrTreePathCollapsed = treepath;
        } else {
            m_lastStrTreePathExpanded = treepath;
        }
        HSTRUtils.processSTREvent(m_strRunnable, false);
    }

    protected boolean m_isDragMode;

    @Override
    public void setLargeModel(boolean largeModel) {
        // on Linux, a large model uses the row height of the look and feel
        if (largeModel && HSystem.isLinux()) {
            setRowHeight(SyntheticaBorders.getRowHeight());
        }
        super.setLargeModel(largeModel);
    }

    @Override
    public void setModel(Object model) {
        // Casts and so throws ClassCastException for anything that is not a TreeModel.
        setModel((TreeModel) model);
    }

}
