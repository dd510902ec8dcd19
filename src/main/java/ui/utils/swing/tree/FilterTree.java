/*
 * A JTree that wraps each plain model it receives in a filterable display model owned by a lazily
 * created TreeFilterField2, so search text can hide and reveal nodes while expanded paths are
 * saved as arrays of node names and reapplied afterward. Selection can be tied to a shared
 * SelectionModel through SelectableTreeSelectionModel, and the tree's own property listener moves
 * that registration whenever the selection model is swapped. Input handling keeps an adjusting
 * counter that mutes makeVisible, descendant-selection clearing and state-change events, plus a
 * flag that makes a user expansion open chains of single-child nodes. The class also tracks
 * pressed and rollover rows, builds tool tips for clipped rows, speeds up drag autoscroll near the
 * edges, records robot commands, and offers expand and collapse helpers, menu items and buttons.
 * cleanup must run before disposal, because it unhooks the selection listener and empties both the
 * model and the filter field.
 */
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

/**
 * Field initializers in this class run only after JTree's constructor returns, so overrides such
 * as setModel and updateUI that JTree calls while constructing see default values;
 * useFilterableTreeModel still reads false then, which is why the model-taking constructors call
 * setModel a second time.
 */
@SuppressWarnings("serial")
public class FilterTree extends JTree implements Autoscroll, PropertyChangeListener, Filterable, ResourceHolder, STRComponent {
	static {
		// Runs once, when the class is first initialized, so these look-and-feel defaults are in
		// the UIManager table before any instance builds its UI delegate.
		LookAndFeelInstaller.installDefaults(UIManager.getLookAndFeelDefaults());
	}

    /**
     * Carries STATE_CHANGE events to the listeners added through addStateChangeListener;
     * fireStateChanged fires them.
     */
    protected VetoableChangeSupport m_changeSupport = new VetoableChangeSupport(this);
    /**
     * Property name of each event sent by fireStateChanged; the affected TreePath travels as the
     * event's propagation id.
     */
    public static String STATE_CHANGE = "state_change";


    /**
     * Nesting depth of setAdjusting(true) calls not yet matched by setAdjusting(false); while it
     * is above zero, makeVisible, removeDescendantSelectedPaths and fireStateChanged do nothing.
     */
    private int adjustingCount;

    /**
     * When true, processMouseEvent runs JTree's mouse handling inside an adjusting section, with
     * the same suppressions keyboard input gets.
     */
    private boolean overrideAutoExpand = false;

    /**
     * Path under the last mouse press, kept until release; rolloverPath follows the pointer and
     * becomes null when it leaves. Each change repaints both the old and the new row.
     */
    private TreePath pressedPath;
    private TreePath rolloverPath;

    /**
     * Per-path state map read by getState and written by setState; a null store turns state off,
     * so setState does nothing and getState returns null.
     */
    private TreeStateStore stateModel;

    /**
     * The real selection model, kept here while activateSelectionModel(false) has the inactive
     * placeholder installed.
     */
    private TreeSelectionModel savedSelectionModel;

    /**
     * It is also where every SelectableTreeSelectionModel set on this tree gets registered as an
     * event listener.
     */
    SelectionModel m_selection; // null indicates not attached to the selection model

    private Preferences m_prefs;

    private MouseTextProvider tooltipListener;

    /**
     * Origin object passed to each SelectionModel call in adjustActiveSelection; setupSelection
     * sets it and cleanup clears it.
     */
    private Object source;


    /**
     * Expanded paths saved as String arrays of node names rather than TreePaths, so they can be
     * matched again after the model is swapped or refiltered; restoreExpandedState empties it.
     */
    private List expandedState = new ArrayList();
    /**
     * Set and returned as is by the selection-state accessors; clearSelectedState leaves it null
     * rather than empty.
     */
    private ArrayList selectionState = new ArrayList();

    /**
     * Created on the first getFilterField call; it owns the FilterableTreeModel that wraps the
     * caller's model.
     */
    private TreeFilterField2 filterField;

    /**
     * Decides whether window colors from Preferences are reapplied before each paint.
     */
    private boolean useDefaultPreferences = !HSystem.isSDXMode();

    /**
     * Read only by setModel, so changing it affects later setModel calls, not the model already
     * wrapped during construction.
     */
    private boolean useFilterableTreeModel = true;

    private boolean installScrollPanePreviewGadget = true;

    private HResource m_resource;

    /**
     * UI delegate built once by createUI and reused by later updateUI calls; addAnimatedTreeUI
     * replaces it.
     */
    protected BasicTreeUIBase m_UI;

    public FilterTree(HResource resource) {
        setResource(resource);
        initialize();
    }

    /**
     * JTree's constructor already called setModel, but before field initializers ran, so the model
     * went in unwrapped; calling setModel(getModel()) now wraps it in the filter field's display
     * model.
     */
    public FilterTree(TreeModel model, HResource resource) {
        super(model);
        setModel(getModel());

        setResource(resource);

        initialize();
    }

    /**
     * JTree builds a model from the vector's items; as with the model constructor, only this
     * second setModel call wraps it.
     */
    public FilterTree(Vector vector, HResource resource) {
        super(vector);
        setModel(getModel());
        setResource(resource);
        initialize();
    }

    /**
     * Order matters: the UI delegate exists before autoscroll support and colors are set up, and
     * m_prefs is assigned before processForegroundBackgroundColors reads it.
     */
    private void initialize() {
        updateUI();

        m_prefs = Preferences.getInstance();

        addAutoscrollSupport();
        processForegroundBackgroundColors();
        installListeners();

        // setStateModel also calls treeDidChange, so the tree lays out again with the new, empty
        // state map.
        setStateModel(new TreePathStateMap());
    }

    /** create a m_UI delegate for this tree and perform basic initializations */
    protected void createUI() {
        if (m_UI == null) {
            m_UI = BasicTreeUIBase.create(this);
        }
    }

    @Override
    public void updateUI() {
        // createUI builds a delegate only when none exists, so repeated updateUI calls, including
        // the one JTree makes while constructing, reuse the same delegate.
        createUI();
        setUI(m_UI);
        invalidate();
    }

    /**
     * Replaces the delegate outright; a later updateUI keeps this animated delegate because m_UI
     * is then non-null.
     */
    public void addAnimatedTreeUI() {
        m_UI = new AnimatedTreeUI();
        setUI(m_UI);
    }

    Object getSource() {
        return source;
    }

    /**
     * @param resource - the resource of this tree; may be null
     */
    @Override
    public void setResource(HResource resource) {
        m_resource = resource;

        // A name already set wins; otherwise the tree takes the resource's enum name.
        if (m_resource != null && !Strings.isValid(getName())) {
            setName(resource.getEnumName());
        }

        // Without a resource, an unnamed tree is reported only in GUI architect mode; elsewhere a
        // null resource is accepted without any report.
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
        // Lazy creation lets setModel, the filter methods and the search helpers share one field
        // and therefore one display model.
        if (filterField == null) {
            filterField = createFilterField();
        }
        return filterField;
    }

    @Override
    public void addFilter(Filter filter) {
        // getFilterableTreeModel creates the filter field if needed, so the null check guards only
        // against a field that has no display model yet.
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

    /**
     * Goes through getFilterField, which may create the field and its display model on first use;
     * the assertion requires the field to have a text field.
     */
    public FilterableTreeModel getFilterableTreeModel() {
        TreeFilterField2 filterField = getFilterField();
        assert filterField != null && filterField.getTextField() != null;
        return filterField.getDisplayTreeModel();
    }

    /**
     * will configure a model for use presuming it is not already set as a filterable tree
     */
    @Override
    public void setModel(TreeModel newModel) {
        // A model that is already a FilterableTreeModel, such as the one collapseAll and
        // setTreeModel put back, passes through as it is, so it is never wrapped twice; null also
        // goes straight to JTree.
        if (newModel != null  &&  !(newModel instanceof FilterableTreeModel)  &&  useFilterableTreeModel) {
            TreeFilterField2 filterField = getFilterField();
            if (filterField != null) {
                // The field keeps the caller's model as its source and hands back the filterable
                // wrapper that the tree actually displays.
                filterField.setTreeModel(newModel);
                newModel = filterField.getDisplayTreeModel();
            }
        }
        super.setModel(newModel);
    }

    @Override
    public void setFiltersApplied(boolean applied) {
        // An edit in progress is committed if the editor allows it and discarded otherwise, so no
        // edit stays open across the filter change.
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
        FilterableTreeModel displayModel = getFilterField().getDisplayTreeModel();
        if (displayModel != null) {
            // The real selection model is parked while filtering changes the rows, and expanded
            // paths are captured by name before the change and reapplied after it, because the
            // display model's rows change underneath them.
            activateSelectionModel(false);
            saveExpandedState();
            displayModel.setFiltersApplied(applied);
            restoreExpandedState();
            activateSelectionModel(true);
        }
    }

    protected void addAutoscrollSupport() {
        // The same autoscrollInsets are reused each time autoscroll rebuilds this support.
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
    public void searchTextChanged(PropertyChangeEvent evt) {
        // Saved state changes only when the text moves between empty and non-empty: starting a
        // search saves the expanded layout, clearing it restores and empties that saved layout.
        // Example: '' to 'ab' saves, 'ab' to 'abc' does neither, 'abc' to '' restores.
        boolean hasText = (evt.getNewValue() instanceof String) ? Strings.isValid((String) evt.getNewValue()) : false;
        boolean hadText = (evt.getOldValue() instanceof String) ? Strings.isValid((String) evt.getOldValue()) : false;
        if (hasText != hadText) {
            if (hasText) {
                saveExpandedState();
            } else {
                restoreExpandedState();
            }
        }
        if (hasText) {
            TreeFilterField2 filterField = getFilterField();
            FilterableTreeModel displayModel = filterField != null ? filterField.getDisplayTreeModel() : null;
            Object root = displayModel != null ? displayModel.getRoot() : null;
            // The deque receives at most the root, and only when the root has children, so the
            // loop below runs once or not at all.
            ArrayDeque deque = new ArrayDeque();
            if (root != null && displayModel.getChildCount(root) > 0) {
                deque.push(root);
            }
            ArrayList path = new ArrayList();
            // path holds the nodes from the root to the node being scanned, and a TreePath is
            // built from it when a match is found.
            path.add(root);
            for (Iterator iterator = deque.iterator(); iterator.hasNext();) {
                Object node = iterator.next();
                expandMatchingPaths(displayModel, node, path);
            }
        }
    }

    /**
     * On entry path ends with parent. Each child's subtree is scanned before the child itself is
     * tested, so deeper matches open first. The first matching child expands parent's path, which
     * shows all its siblings, so later children of the same parent are not tested. Example: root >
     * a > b with b matching expands root/a while a is scanned.
     */
    private void expandMatchingPaths(FilterableTreeModel model, Object parent, ArrayList path) {
        boolean expanded = false;
        for (int i = 0; i < model.getChildCount(parent); i++) {
            Object child = model.getChild(parent, i);
            if (model.getChildCount(child) > 0) {
                path.add(child);
                expandMatchingPaths(model, child, path);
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
        // Counts over the display model, root included, so with filters applied only the nodes the
        // filters leave are counted.
        int i = 0;
        TreeFilterField2 filterField = getFilterField();
        FilterableTreeModel displayModel = filterField != null ? filterField.getDisplayTreeModel() : null;
        Object root = displayModel != null ? displayModel.getRoot() : null;
        if (root != null) {
            i = countMatches(root);
        }
        return i;
    }

    /**
     * return number of matches for subtree
     */
    private int countMatches(Object node) {
        // Recursive preorder count: one for this node if its rendered string matches, plus each
        // child's subtree count. Example: a matching root with two matching leaves gives 3.
        assert node != null;
        int i = 0;
        TreeFilterField2 filterField = getFilterField();
        assert filterField != null;
        if (filterField.matches(filterField.convertElementToString(node))) {
            i++;
        }
        FilterableTreeModel displayModel = filterField.getDisplayTreeModel();
        assert displayModel != null;
        for (int j = 0; j < displayModel.getChildCount(node); j++) {
            i += countMatches(displayModel.getChild(node, j));
        }
        return i;
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    public void activateSelectionModel(boolean activate) {
        // The inactive placeholder is recognized by identity. Deactivating saves the current model
        // first and activating restores it; asking for the state already in force does nothing, so
        // a second deactivate cannot overwrite the saved model with the placeholder.
        boolean active = getSelectionModel() != HTreeUtils.INACTIVE_SELECTION_MODEL;
        if (active != activate) {
            if (active) {
                savedSelectionModel = getSelectionModel();
            }
            setSelectionModel(activate ? savedSelectionModel : HTreeUtils.INACTIVE_SELECTION_MODEL);
        }
    }

    /**
     * Read only by setupSelection, so it must be set before that call to have any effect.
     */
    private boolean searchable = true;

    public void setSearchable(boolean flag) {
        searchable = flag;
    }

    // do this when installing a tree
    public void setupSelection( SelectionModel selectionModel,   Object source ) {
        // Both fields are stored before setupSelectionModel runs, because it and propertyChange
        // use m_selection to pick and register the new tree selection model.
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
        // Uses getSelection(), so it must run while m_selection is still set; cleanup calls it
        // before clearing that field.
        if (getSelectionModel() instanceof SelectableTreeSelectionModel) {
            getSelection().removeEventListener((SelectableTreeSelectionModel) getSelectionModel());
        }
    }

    public void setupSelectionModel() {
        SelectionModel selection = getSelection();
        // if there is no centralized selection model, use the default tree
        // behavior
        if (selection == null) {
            // LocalSelectionModel gives plain tree selection; SelectableTreeSelectionModel ties
            // tree selection to the shared model, and propertyChange registers it there as an
            // event listener.
            setSelectionModel(new LocalSelectionModel(this));
        }
        // there is a selection model, so hook the tree into it
        else {
            setSelectionModel(new SelectableTreeSelectionModel(this ,selection));
        }
    }

    @Override
    public void setSelectionModel(TreeSelectionModel selectionModel) {
        // Removing before adding keeps at most one registration of this tree as its own property
        // listener however often the model is swapped, and puts it in place before JTree fires the
        // selectionModel change that propertyChange handles.
        removePropertyChangeListener(this);
        addPropertyChangeListener(this);

        super.setSelectionModel(selectionModel);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Moves the shared model's event listener from the outgoing SelectableTreeSelectionModel
        // to the incoming one, so only the installed model receives shared selection events. Both
        // branches call getSelection(), which must be non-null whenever such a model is involved.
        if ("selectionModel" == evt.getPropertyName()) {
            Object value = evt.getOldValue();
            if (value instanceof SelectableTreeSelectionModel) {
                getSelection().removeEventListener((SelectableTreeSelectionModel)value);
            }
            value = evt.getNewValue();
            if (value instanceof SelectableTreeSelectionModel) {
                getSelection().addEventListener((SelectableTreeSelectionModel)value);
            }
        }
    }

    /**
     * A click on a node whose Selectable is not yet selected replaces the shared selection with
     * that single item, bracketed by beginSelection and endSelection; a right click first moves
     * the tree selection to the clicked row. The item is then focused either way. Clicks off a
     * Selectable, or without a shared model, change nothing.
     */
    public void adjustActiveSelection(MouseEvent e) {
        Selectable selectable = getSelectable(e);
        if (selectable == null) {
            return;
        }
        if (m_selection != null) {
            if (!m_selection.isSelectedItem(selectable)) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    TreePath path = getPathForLocation(e.getX(), e.getY());
                    if (path != null) {
                        setSelectionPath(path);
                    }
                }
                m_selection.beginSelection();
                m_selection.clearSelected(source);
                m_selection.add(selectable, source);
                m_selection.endSelection(source);
            }
            m_selection.focusSelectable(selectable, source);
        }
    }

    public void cleanup() {
        // Steps run in a fixed order: the listener is unhooked while m_selection is still set, and
        // the default selection model goes in before m_selection is cleared, because
        // propertyChange calls getSelection() for the outgoing SelectableTreeSelectionModel.
        unregisterSelectionListener();
        if (autoscrollSupport != null) {
            autoscrollSupport.cleanup();
        }
        autoscrollSupport = null;
        setSelectionModel(new DefaultTreeSelectionModel());
        m_selection = null;
        DefaultTreeModel emptyModel = new DefaultTreeModel(new DefaultMutableTreeNode());
        // if the model is filterable, we need to replace its internal model, too
        TreeModel model = TreeModelWrapperUtils.getActualTreeModel(getModel(), FilterableTreeModel.class);
        // TreeModelWrapperUtils finds the FilterableTreeModel through any wrappers around it;
        // swapping in an empty model leaves the wrapper with a single empty root.
        if (model instanceof FilterableTreeModel) {
            ((FilterableTreeModel) model).setActualModel(emptyModel);
        }
        // The filter field is emptied, detached and dropped, so a later getFilterField call builds
        // a new one.
        if (filterField != null) {
            filterField.setTreeModel(emptyModel);
            filterField.setTree(null);
            filterField = null;
        }
        Searchable searchable = Searchable.getSearchable(this);
        if (searchable != null) {
            SearchableUtils.uninstallSearchable(searchable);
        }
        if (HShortcutManager.hasShortcutManager()) {
            HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
        }
        source = null;
        setTransferHandler(null);


        // null is never wrapped, so this passes straight to JTree.
        setModel(null);
        ToolTipManager.sharedInstance().unregisterComponent(this);
    }

    /** the object actually contained within the node associated with the event */
    public Selectable getSelectable(MouseEvent e) {
        Selectable selectable = null;
        Object obj = getTreeNode(e);
        if (obj != null) {
            // A DefaultMutableTreeNode is unwrapped to its user object; any other node is tested
            // as a Selectable itself.
            obj = obj instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)obj).getUserObject() : obj;
            if ((obj instanceof Selectable)) {
               selectable = (Selectable)obj;
            }
        }
        return selectable;
    }

    /**
     * @param  path - a tree path of the item to extract; if not
     * a Selectable, returns null
     */
    public Selectable getSelectable(TreePath path ) {
        Selectable selectable = null;
        // A null path yields null rather than an exception.
        Object userObj = path != null ? path.getLastPathComponent() : null;
        userObj = (userObj instanceof DefaultMutableTreeNode) ?
                ((DefaultMutableTreeNode) userObj).getUserObject() : userObj;
        if ((userObj instanceof Selectable)) {
            selectable = (Selectable) userObj;
        }
        return selectable;
    }

    public Collection getSelectables() {
        // Needs setupSelection with a non-null SelectionModel first; otherwise m_selection is null
        // and this call throws NullPointerException.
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
        // Scans only the rows currently shown, so a Selectable inside a collapsed node gives -1.
        // Matching is by identity or equals, so a null argument matches the first row whose node
        // is not a Selectable.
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
        // scrollPathToVisible goes through makeVisible, which opens the path's ancestors unless
        // adjusting turns it into a no-op.
        TreePath path = new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    public Object getNodeUnderCursor() {
        Object node = null;
        // Null when the pointer position is unavailable; otherwise the node under it, or null over
        // empty space.
        Point point = SwingUtils.getPointerLocation(this);
        if (point != null) {
            node = getTreeNodeForLocation(point);
        }
        return node;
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
            // Colors come from the shared Preferences, and paintComponent calls this again, so a
            // preference change shows at the next paint.
            Color color = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
            Color color1 = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);

            setBackground(color);
            setForeground(color1);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        processForegroundBackgroundColors();
        super.paintComponent(g);
    }

    /**
     * Counts every node in the model, expanded or not, with an explicit stack of paths; a null
     * root makes the TreePath constructor throw.
     */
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

    /**
     * Null when the point lies outside every row.
     */
    public Object getTreeNodeForLocation(int i, int j) {
        TreePath path = getPathForLocation(i, j);
        if (path == null) {
            return null;
        }
        return path.getLastPathComponent();
    }

    /**
     * Selectables supply their own name; other nodes are named by what a JLabel cell renderer
     * would show, with the user object's toString as the fallback. Rendering configures the shared
     * renderer component as a side effect.
     */
    public String getNodeName(DefaultMutableTreeNode node, boolean selected, boolean hasFocus) {
        String name = null;
        Object userObject = node.getUserObject();
        if ((userObject instanceof Selectable)) {
            name = ((Selectable) userObject).getName();
        } else {
            TreeCellRenderer renderer = getCellRenderer();
            if (renderer instanceof JLabel) {
                TreePath path = new TreePath(node.getPath());
                int i = getRowForPath(path);
                boolean expanded = isExpanded(path);
                boolean leaf = node.isLeaf();
                renderer.getTreeCellRendererComponent(this, node, selected, expanded, leaf, i, hasFocus);
                name = ((JLabel) renderer).getText();
            } else {
                name = userObject.toString();
            }
        }
        return name;
    }

    /**
     * The first match wins, so with duplicate sibling names only the earliest child can be reached
     * by name.
     */
    private DefaultMutableTreeNode findChildByName(DefaultMutableTreeNode node, String name) {
        DefaultMutableTreeNode found = null;
        for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
            if (getNodeName(child, false, false).equals(name)) {
                found = child;
                break;
            }
        }
        return found;
    }

    /**
     * return the tree path with the given names
     */
    public TreePath getTreePathFromNames(DefaultMutableTreeNode node, String[] names) {
        // names[0] must name the start node itself, and each later entry names a child of the one
        // before. The result is non-null only when every name matched. For example,
        // {"root","a","b"} gives root/a/b; a miss at "a" makes the child null, the loop ends, and
        // null is returned.
        int i = names.length;
        TreeNode[] nodes = new TreeNode[i];
        TreePath path = null;
        boolean found = false;
        for (int j = 0; j < i && node != null; j++) {
            String name = getNodeName(node, false, false);
            // A null entry matches a node whose name is null, as getStringArrayForTreePath
            // produces for components that are not DefaultMutableTreeNodes.
            if (name == null ? names[j] == null : name.equals(names[j])) {
                nodes[j] = node;
                if (j == i - 1) {
                    found = true;
                    break;
                }
                // The next name is looked up among this node's children; a null result ends the
                // loop with found still false.
                node = findChildByName(node, names[j + 1]);
            }
        }
        if (found) {
            path = new TreePath(nodes);
        }
        return path;
    }

    public void setTooltipListener(MouseTextProvider provider) {
        // Registering with the shared ToolTipManager makes Swing call getToolTipText for this
        // tree.
        ToolTipManager.sharedInstance().registerComponent(this);
        tooltipListener = provider;
    }

    /**
     * Check whether the row of the given path is not fully visible horizontally in the enclosing viewport.
     * @param path - requested tip path
     * @return TRUE if the path's bounds extend beyond the visible part of the viewport; FALSE otherwise.
     */
    public boolean needToolTip(TreePath path) {
        // True when the row sticks out of either side of the view. Example: view x 0 width 200,
        // row x 40 width 300; the row ends at 340, past 200, so a tip is needed.
        Rectangle rectangle = getPathBounds(path);
        if (rectangle == null) {
            return false;
        }
        JViewport viewport = SwingUtils.getViewportAncestor(this);
        if (viewport == null) {
            return false;
        } else {
            Rectangle rectangle1 = viewport.getViewRect();
            return rectangle1.x > rectangle.x || rectangle1.x + rectangle1.width < rectangle.x + rectangle.width;
        }
    }

    /**
     * A MouseTextProvider result wins. Otherwise a tip is built only for a row the viewport clips,
     * from the renderer's tool tip or else its text, rendered as unselected, expanded and
     * non-leaf.
     */
    protected String getTipText(MouseEvent e) {
        String tipText = null;
        if (tooltipListener != null) {
            tipText = tooltipListener.getMouseText(e);
        }
        if (tipText == null) {
            int i = getRowForLocation(e.getX(), e.getY());
            if (i < 0) {
                return null;
            }
            TreePath path = getPathForRow(i);
            if (path == null) {
                return null;
            }
            if (!needToolTip(path)) {
                return null;
            }
            TreeCellRenderer renderer = getCellRenderer();
            if (renderer instanceof JLabel) {
                Object obj = path.getLastPathComponent();
                boolean selected = false;
                boolean expanded = true;
                boolean leaf = false;
                renderer.getTreeCellRendererComponent(this, obj, selected, expanded, leaf, i, false);
                JLabel label = (JLabel) renderer;
                tipText = Strings.isValid(label.getToolTipText()) ? label.getToolTipText() : label.getText();
            } else if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                tipText = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject().toString();
            }
        }
        return tipText;
    }

    /** return a string for the component which truncates it to the width of the screen or the width of the screen
     * from the mouse, if the mouse pops up inside the screen.
    @param  e - the mouse event which triggered this call
    @return the truncated string or null if no text string **/
    public String getTruncatedToolTipText(MouseEvent e) {
        return getTruncatedToolTipText(e, false);
    }

    /** return a string for the component which truncates it to the width of the screen or the width of the screen
     * from the mouse, if the mouse pops up inside the screen.
     * @param  b - if true, put the ellipses before the truncation; if false, put it afterwards
    @param  e - the mouse event which triggered this call
    @return the truncated string or null if no text string **/
    public String getTruncatedToolTipText(MouseEvent e, boolean b) {
        String tipText = getTipText(e);
        // don't create tip if tip is empty
        if ((tipText == null) || !Strings.isValid(tipText)) {
            return null;
        }
        // The limit k is how many average-width characters fit. Example: screen 1400, average
        // width 7 gives 200; a 150-character text with the pointer at x 700 gets (1400 - 700) / 7
        // = 100, keeping 100 characters plus the ellipsis after them or, with b true, before the
        // last 100.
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
                tipText = "..." + tipText.substring(tipText.length() - k);
            } else {
                tipText = tipText.substring(0, k) + "...";
            }
        }
        return tipText;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // In robot running mode no tip is produced.
        if (HSystem.isRobotRunningMode()) {
            return null;
        }
        String text = getTipText(event);
        // don't create tip if tip is empty
        if (!Strings.isValid(text)) {
            return null;
        }
        // convert plain text to HTML
        String tipText = null;
        // Text is converted to HTML unless it already starts with an html tag, in any letter case.
        if (!text.toLowerCase().startsWith("<html>")) {
            tipText = HTMLUtils.convertToHTML(text);
        } else {
            tipText = text;
        }
        // A throwaway tool tip measures the HTML width; only when it is wider than the screen is
        // the plain text word-wrapped at screen width divided by average character width, newlines
        // turned into line breaks and the first slash into a character reference. Example: screen
        // 1920 with average width 8 wraps at 240 characters.
        JToolTip toolTip = createToolTip();
        toolTip.setTipText(tipText);
        Dimension dimension = toolTip.getPreferredSize();
        Dimension dimension1 = SwingUtils.getScreenSize();
        if (dimension.width > dimension1.width) {
            int i = Strings.getAveCharWidth(getFontMetrics(getFont()));
            int j = dimension1.width / i;
            tipText = "<HTML>" + Strings.wordWrap(text, j).replaceAll("\n", "<BR>").replaceFirst("/", "&#47;") + "</HTML>";
        }
        return tipText;
    }

    // Get the location for the tool tip based on the mouse location and the tool tip text
    @Override
    public Point getToolTipLocation(MouseEvent event) {
        Point point = null;
        String tipText = getToolTipText(event);
        if (!Strings.isValid(tipText)) {
            return null;
        }
        int i = getRowForLocation(event.getX(), event.getY());
        if (i < 0) {
            return null;
        }
        TreePath path = getPathForRow(i);
        if (path == null) {
            return null;
        }
        // The tip starts at the row's top-left corner, moved right past the renderer's icon and
        // icon gap so it lines up with the cell text. Example: a 16-pixel icon with a 4-pixel gap
        // shifts it 20 pixels.
        point = getPathBounds(path).getLocation();
        Object node = path.getLastPathComponent();
        TreeCellRenderer renderer = getCellRenderer();
        if (renderer instanceof JLabel) {
            boolean selected = false;
            renderer.getTreeCellRendererComponent(this, node, selected, true, false, i, false);
            JLabel label = (JLabel) renderer;
            Icon icon = label.getIcon();
            if (icon != null) {
                point.x += icon.getIconWidth() + label.getIconTextGap();
            }
        }
        return point;
    }

    @Override
    public JToolTip createToolTip() {
        // Tool tip colors follow this tree's current foreground and background.
        CustomToolTip toolTip = new CustomToolTip();
        toolTip.setComponent(this);
        return HToolTipUtils.customizeToolTip(toolTip, getForeground(), getBackground());
    }

    /**
     * Check to see if a node can be expanded.
     * @param  node - the node to check
     * @return TRUE if the node can be expanded; FALSE otherwise
     */
    public boolean canExpand(DefaultMutableTreeNode node) {
        if (node == null) {
            return false;
        } else {
            return node.getChildCount() != 0;
        }
    }

    /**
     * Check to see if a node can be collapsed.
     * @param  node - the node to check
     * @return TRUE if the node can be collapsed; FALSE otherwise
     */
    boolean isCollapsible(DefaultMutableTreeNode node) {
        // The root is excluded even when expanded, so a Collapse menu item offered only the root
        // stays disabled.
        if (node == null) {
            return false;
        }
        if (node.getChildCount() == 0) {
            return false;
        }
        // is the current node expanded?
        TreePath path = new TreePath(node.getPath());
        if (!isExpanded(path)) {
            return false;
        }
        // never collapse the root
        if (node == getModel().getRoot())  {
            return false;
        }
        return true;
    }

    /**
     * Stores the caller's list itself, so restoreExpandedState later empties that same list.
     */
    public void saveExpandedState(List list) {
        expandedState = list;
    }

    public void saveExpandedState() {
        expandedState = getExpandedState();
    }

    /**
     * The list is emptied by each restore, so this turns false once saved state has been applied.
     */
    public boolean isExpandedStateSaved() {
        return expandedState.size() > 0;
    }

    public void restoreExpandedState() {
        restoreExpandedState(true);
    }

    /**
     * flag true collapses everything first, so only the saved paths end up open; false adds the
     * saved paths to whatever is already open. The debug lines print only with debug logging on
     * and for classes whose name contains MsgTree.
     */
    public void restoreExpandedState(boolean flag) {
        if (MessageManager.isDebugLogging() && getClass().getName().contains("MsgTree"))  {
            HSystem.out("MSGVIEW RESTORE_EXPANDED_STATE begin");
        }
        // Cleared even when nothing was saved, so each saved layout is applied at most once.
        if (!expandedState.isEmpty()) {
            restoreExpandedPaths(expandedState, flag);
        }
        expandedState.clear();
        if (MessageManager.isDebugLogging() && getClass().getName().contains("MsgTree"))  {
            HSystem.out("MSGVIEW RESTORE_EXPANDED_STATE end");
        }
    }

    /**
     * Collects every expanded path under the root as a name array; restoreExpandedPaths expands
     * them in the order this comparator sort leaves. Without a model or root the list is empty.
     */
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

    /**
     * Each selected path becomes a name array built the same way as the expanded state; with no
     * selection or no root the list is empty.
     */
    public ArrayList getStringSelectionPaths() {
        ArrayList stringPaths = new ArrayList();
        TreePath[] selectionPaths = getSelectionPaths();
        if (getModel() != null && getModel().getRoot() != null && selectionPaths != null) {
            TreePath[] pathArray = selectionPaths;
            for (int i = 0; i < pathArray.length; i++) {
                TreePath path = pathArray[i];
                String names[] = getStringArrayForTreePath(path);
                stringPaths.add(names);
            }

            return stringPaths;
        } else {
            return stringPaths;
        }
    }

    /**
     * One entry per path component; components that are not DefaultMutableTreeNodes leave null
     * entries.
     */
    public String[] getStringArrayForTreePath(TreePath path) {
        int i = path.getPathCount();
        String[] names = new String[i];
        for (int j = 0; j < i; j++) {
            Object component = path.getPathComponent(j);
            if (component instanceof DefaultMutableTreeNode) {
                names[j] = getNodeName((DefaultMutableTreeNode) component, false, false);
            }
        }
        return names;
    }

    @Override
    public void makeVisible(TreePath path) {
        // While adjusting this is skipped, so keyboard input, and mouse input under
        // overrideAutoExpand, cannot open ancestors through makeVisible or scrollPathToVisible.
        if (!isAdjusting()) {
            super.makeVisible(path);
        }
    }

    private void restoreExpandedPaths(List list, boolean flag) {
        // A root that is not a DefaultMutableTreeNode leaves node null, so no saved path resolves
        // and nothing is expanded.
        DefaultMutableTreeNode node = (getModel().getRoot() instanceof DefaultMutableTreeNode) ? (DefaultMutableTreeNode) getModel().getRoot() : null;

        if (list == null) {
            return;
        }
        if (flag) {
            collapseAll();
        }
        TreePath treePath;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ){
            // get the saved names of the path
            String[] astring = (String[])iterator.next();

            treePath = getTreePathFromNames(node, astring);

            // Paths that no longer resolve by name, are already open, or are refused by
            // canSetExpandedState are skipped.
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
        // Selects the first leaf under the row 0 node; the tree must show at least one row,
        // because getPathForRow returns null otherwise.
        Object o = getPathForRow(0).getLastPathComponent();
        DefaultMutableTreeNode node = (o instanceof DefaultMutableTreeNode) ?
                (DefaultMutableTreeNode) o : null;
        if (node != null) {
            setSelectionPath(new TreePath(node.getFirstLeaf().getPath()));
        }
    }

    // make the specified node visible and scroll its row into view, keeping the horizontal scroll position of the scrollPane
    public void expandAndScrollTo( DefaultMutableTreeNode node, JScrollPane scrollPane) {
        TreePath path = null;
        TreeNode[] nodes = node.getPath();
        path = new TreePath(nodes);
        makeVisible(path);

        // The horizontal scroll value is saved before scrolling and put back afterward, so the
        // scroll to the row changes only the vertical position.
        int i = scrollPane.getHorizontalScrollBar().getValue();
        int j = getRowForPath(path);
        scrollRowToVisible(j);

        // The same row is scrolled to once more after the events already queued have run.
        SwingUtilities.invokeLater(() -> scrollRowToVisible(j));

        scrollPane.getHorizontalScrollBar().setValue(i);
        repaint();
    }

    public void scrollToSelection() {
        // Works only when the tree sits directly in a viewport; the selected row's bounds are
        // handed to SwingUtils to set the view position.
        if (!(getParent() instanceof JViewport)) {
            return;
        }
        TreePath path = getSelectionPath();
        Rectangle rectangle = getPathBounds(path);
        SwingUtils.setViewportPosition((JViewport) getParent(), rectangle);
    }

    public int getLeafCount(TreePath path) {
        int i = 0;
        // Zero for a null path and for a node that is not a DefaultMutableTreeNode.
        if (path != null && path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
            i = ((DefaultMutableTreeNode) path.getLastPathComponent()).getLeafCount();
        }
        return i;
    }

    /**
     * return the index of the target leaf, counting leaves in preorder starting at the start node.
     * Returns -1 if the start node is not a DefaultMutableTreeNode.
     */
    public int getLeafIndex(TreePath starttreepath, TreePath targettreepath) {
        DefaultMutableTreeNode node = null;
        int i = -1;
        // Walks preorder from the start node with getNextNode, which runs past the start node's
        // subtree into the rest of the tree, counting leaves from 0. Example: root with leaf a and
        // node b holding leaf c gives a 0 and c 1. If the target never appears, the walk ends at
        // the last node and returns the last leaf's index.
        do {
            if (starttreepath.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                if (node == null) {
                    node = (DefaultMutableTreeNode) starttreepath.getLastPathComponent();
                } else {
                    node = node.getNextNode();
                }
            }
            if (node == null) {
                return i;
            }
            if (node.isLeaf()) {
                i++;
                if (new TreePath(node.getPath()).equals(targettreepath)) {
                    break;
                }
            }
        } while (true);
        return i;
    }


    /**
     * The listener receives the whole collection; the item is enabled when at least one entry is a
     * collapsible DefaultMutableTreeNode.
     */
    public JMenuItem getCollapseMenuItem(Collection collection) {
        JMenuItem menuItem = new MenuItem("Collapse", HIcon.COLLAPSE, RdiResource.HTree_COLLAPSE);
        menuItem.addActionListener(new CollapseNodesListener(this, collection));
        boolean enabled = false;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object node = iterator.next();
            if (!(node instanceof DefaultMutableTreeNode) || !isCollapsible((DefaultMutableTreeNode) node)) {
                continue;
            }
            enabled = true;
            break;
        }
        menuItem.setEnabled(enabled);
        return menuItem;
    }

    // ********** JIDE version of collapse all button **********************
    public JideButton getCollapseAllButton(JScrollPane scrollPane) {
        return getCollapseAllButton(scrollPane, null);
    }
    public JideButton getCollapseAllButton(JScrollPane scrollPane, TreeNodeFilter filter) {
        return new CollapseAllItem(this, "Collapse All", RdiResource.HTree_COLLAPSE_ALL, filter);
    }

    public JMenuItem getCollapseAllMenuItem(JScrollPane scrollPane) {
        return getCollapseAllMenuItem(scrollPane, null);
    }
    public JMenuItem getCollapseAllMenuItem(JScrollPane scrollPane, TreeNodeFilter filter) {
        JMenuItem menuItem = new MenuItem("Collapse All", HIcon.COLLAPSE, RdiResource.HTree_COLLAPSE_ALL);
        menuItem.addActionListener(new CollapseSubtreeListener(this, filter));
        return menuItem;
    }

    /**
     * Enabled when at least one entry is a DefaultMutableTreeNode with children.
     */
    public JMenuItem getExpandMenuItem(Collection collection) {
        JMenuItem menuItem = new MenuItem("Expand", HIcon.EXPAND, RdiResource.HTree_EXPAND);
        menuItem.addActionListener(new ExpandNodesListener(this, collection));
        boolean enabled = false;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            Object node = iterator.next();
            if (!(node instanceof DefaultMutableTreeNode) || !canExpand((DefaultMutableTreeNode) node)) {
                continue;
            }
            enabled = true;
            break;
        }
        menuItem.setEnabled(enabled);
        return menuItem;
    }

    // --------------------- JIDE version of expand all button -----------------
    public JideButton getExpandAllButton() {
        return getExpandAllButton(null);
    }
    public JideButton getExpandAllButton(ExpandFilter filter) {
        return new ExpandAllItem(this, "Expand All", RdiResource.HTree_EXPAND_ALL, filter);
    }

    public JMenuItem getExpandAllMenuItem() {
        JMenuItem menuItem = new MenuItem("Expand All", HIcon.EXPAND, RdiResource.HTree_EXPAND_ALL);
        menuItem.addActionListener(new ExpandAllListener(this));
        return menuItem;
    }

    /**
     * Resets expansion by removing and reinstalling the model, which drops JTree's record of
     * expanded paths. JTree.setModel clears the selection, so the field is pointed at the shared
     * empty model first, bypassing setSelectionModel, and the real model keeps its paths.
     * treeModel is null when the property change fires, so both values are null.
     */
    public void collapseAll() {
        if (treeModel != null) {
            TreeSelectionModel oldSelectionModel = getSelectionModel();
            selectionModel = JTree.EmptySelectionModel.sharedInstance();
            TreeModel model = treeModel;
            setModel(null);
            firePropertyChange("model", treeModel, treeModel);
            setModel(model);
            selectionModel = oldSelectionModel;
        }
    }

    /**
     * Same model reload as collapseAll but with the selection model left in place, bracketed by
     * saving and restoring expanded paths by name; the restore collapses everything again before
     * reopening them.
     */
    public void setTreeModel() {
        saveExpandedState();

        TreeModel model = treeModel;
        setModel(null);
        firePropertyChange("model", treeModel, treeModel);
        setModel(model);

        restoreExpandedState();
    }

    /**
     * With a filter, each root path's subtree is collapsed selectively; without one, the whole
     * tree is reset through collapseAll.
     */
    public void collapseAll(TreeNodeFilter filter) {
        if (filter != null) {
            for (Iterator iterator = getRootPaths().iterator(); iterator.hasNext();) {
                TreePath path = (TreePath) iterator.next();
                collapseAllSubTreePaths(path, filter);
            }
        } else {
            collapseAll();
        }
    }

    // Using a PreOrder Iterative Walk collect all the paths (as TreePath)
    // and also generate the maximum path depth. later this information
    // is used to collapse all the tree paths in the bottom top order.
    public void collapseAllSubTreePaths(TreePath path, TreeNodeFilter filter) {
        if (treeModel != null) {
            Object root = treeModel.getRoot();
            // The whole tree with no filter goes through collapseAll instead of collapsing path by
            // path.
            if (root != null && root.equals(path.getLastPathComponent()) && filter == null) {
                collapseAll();
            } else {
                // Each leaf reached adds its ancestors to sets keyed by path count, and collapsing
                // then runs deepest first. The climb runs to a one-element path, so ancestors
                // above the start path are collected too. Example: root/a/b/leaf adds root/a/b
                // (3), root/a (2) and root (1), collapsed in that order; the sets drop duplicates.
                int i = 0;
                Map map = new HashMap();
                LinkedList pending = new LinkedList(Arrays.asList(new TreePath[]{ path }));
                while (!pending.isEmpty()) {
                    TreePath current = (TreePath) pending.pop();
                    Object node = current.getLastPathComponent();
                    // Only nodes the model calls leaves trigger collection; a non-leaf without
                    // children pushes nothing and is never collected.
                    if (treeModel.isLeaf(node)) {
                        do {
                            if (current.getPathCount() <= 1) {
                                break;
                            }
                            current = current.getParentPath();
                            // continue in a do-while jumps to the always-true condition, so a
                            // rejected ancestor is skipped and the climb goes on upward.
                            if ((current.getLastPathComponent() instanceof DefaultMutableTreeNode) && filter != null
                                    && !filter.accept((DefaultMutableTreeNode) current.getLastPathComponent())) {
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
                        pending.push(current.pathByAddingChild(treeModel.getChild(node, k)));
                    }
                }
                // Collapse runs from the greatest path count down to 1.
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

    /**
     * The outer test already requires a root, so the set holds just the root path or is empty.
     */
    final Collection getRootPaths() {
        Set set = new HashSet();
        if (treeModel != null && treeModel.getRoot() != null) {
            if (treeModel.getRoot() != null) {
                set.add(new TreePath(treeModel.getRoot()));
            } else {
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

    /**
     * Preorder with an explicit stack; children are queued before the filter is asked about their
     * parent, so a rejected node's descendants are still visited, and JTree opens the ancestors of
     * each non-leaf path it expands, so a rejected node opens anyway if a non-leaf below it is
     * expanded.
     */
    public void expandAll(ExpandFilter filter) {
        Collection collection = getRootPaths();
        if (!collection.isEmpty()) {
            LinkedList pending = new LinkedList(collection);
            do {
                if (pending.isEmpty()) {
                    break;
                }
                TreePath path = (TreePath) pending.pop();
                Object node = path.getLastPathComponent();
                int i = treeModel.getChildCount(node);
                for (int j = 0; j < i; j++) {
                    pending.push(path.pathByAddingChild(treeModel.getChild(node, j)));
                }
                if ((node instanceof DefaultMutableTreeNode) && filter != null && !filter.canExpand((DefaultMutableTreeNode) node)) {
                    continue;
                }
                expandPath(path);
            } while (true);
        }
    }

    /**
     * Post-order: each child that allows children is expanded before the node itself. flag true
     * subjects every expansion to canSetExpandedState.
     */
    public void expandNode(DefaultMutableTreeNode node) {
        expandNode(node, false);
    }

    public void expandNode(DefaultMutableTreeNode node, boolean flag) {
        int i = node.getChildCount();
        for (int j = 0; j < i; j++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
            if (child.getAllowsChildren()) {
                expandNode(child, flag);
            }
        }

        TreePath path = new TreePath(node.getPath());
        if (!isExpanded(path)) {
            expandPath(path, flag);
        }
    }

    // expand only one level down from the root
    public void expandFirstLevel() {
        // Expands each direct child of the root, and the root with them as their ancestor; JTree
        // ignores expandPath on leaves, so leaf children stay as they are.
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

    /**
     * The root must be a DefaultMutableTreeNode. Finds the smallest path count of a collapsed
     * non-leaf node reached through expanded nodes, capped at 5, then expands every non-leaf node
     * at that count. Example: root/a expanded with collapsed root/a/b, plus collapsed root/c,
     * gives 2, so root/c opens.
     */
    public void expandNext() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel().getRoot();
        int minCollapsedDepth = findShallowestCollapsedDepth(node, 5);
        expandAtDepth(node, minCollapsedDepth);
    }

    /**
     * Expanded children are searched deeper; a collapsed child stops the descent and offers its
     * own path count.
     */
    private int findShallowestCollapsedDepth(DefaultMutableTreeNode node, int minCollapsedDepth) {
        int i = minCollapsedDepth;
        for (int j = 0; j < node.getChildCount(); j++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (isCollapsed(path)) {
                    int k = path.getPathCount();
                    if (k < i) {
                        i = k;
                    }
                } else {
                    i = findShallowestCollapsedDepth(child, i);
                }
            }
        }
        return i;
    }

    /**
     * Recurses through non-leaf nodes whether expanded or not, expanding those whose path count
     * equals i and not descending below them.
     */
    private void expandAtDepth(DefaultMutableTreeNode node, int i) {
        for (int j = 0; j < node.getChildCount(); j++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (path.getPathCount() == i) {
                    expandPath(path);
                } else {
                    expandAtDepth(child, i);
                }
            }
        }
    }

    /**
     * Collapses the expanded non-leaf nodes at the deepest path count reached through expanded
     * nodes. Example: root/a and root/a/b both expanded gives 3, so only root/a/b collapses. With
     * nothing below the root expanded the depth is 0 and nothing collapses.
     */
    public void collapseNext() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel().getRoot();
        int i = findDeepestExpandedDepth(node, 0);
        collapseAtDepth(node, i);
    }

    /**
     * Only expanded children are searched further, so expanded nodes under a collapsed one are not
     * counted.
     */
    private int findDeepestExpandedDepth(DefaultMutableTreeNode node, int i) {
        int j = i;
        for (int k = 0; k < node.getChildCount(); k++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(k);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (isExpanded(path)) {
                    int l = path.getPathCount();
                    if (l > j) {
                        j = l;
                    }
                    j = findDeepestExpandedDepth(child, j);
                }
            }
        }
        return j;
    }

    private void collapseAtDepth(DefaultMutableTreeNode node, int i) {
        for (int j = 0; j < node.getChildCount(); j++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(j);
            if (!child.isLeaf()) {
                TreePath path = new TreePath(child.getPath());
                if (path.getPathCount() == i && isExpanded(path)) {
                    collapsePath(path);
                } else {
                    collapseAtDepth(child, i);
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
    protected void setStateModel(TreeStateStore store) {
        stateModel = store;
        treeDidChange();
    }


    public void setState(TreePath path, Object state) {
        if (getStateModel() != null) {
            // The new state is stored before listeners hear of it, and a veto does not undo the
            // store; while adjusting no event is sent at all.
            Object oldState = getStateModel().put(path, state);
            fireStateChanged(path, oldState, state);
        }
    }

    public Object getState(TreePath path) {
        return getStateModel() != null ? getStateModel().get(path) : null;
    }

    /**
     * Calls must be paired; with assertions on, more false than true calls trip the check.
     */
    public void setAdjusting(boolean adjusting) {
        if (adjusting) {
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
    public void addStateChangeListener(VetoableChangeListener listener) {
        m_changeSupport.addVetoableChangeListener(listener);
    }

    public void removeStateChangeListener(VetoableChangeListener listener) {
        m_changeSupport.removeVetoableChangeListener(listener);
    }

    public TreePath getRollover() {
        return rolloverPath;
    }

    public TreePath getPressed() {
        return pressedPath;
    }

    protected void fireStateChanged(TreePath path, Object oldState, Object newState) {
        if (!isAdjusting()) {
            try {
                // Listeners read the path from getPropagationId; a PropertyVetoException is caught
                // here, so setState callers never see it.
                PropertyChangeEvent evt = new PropertyChangeEvent(this, STATE_CHANGE, oldState, newState);
                evt.setPropagationId(path);
                m_changeSupport.fireVetoableChange(evt);
            } catch (PropertyVetoException ex) {
                // State change was vetoed
            }
        }
    }

    protected void repaint(TreePath path) {
        // A null path, or one without bounds such as a row inside a collapsed node, repaints
        // nothing.
        Rectangle rectangle = path != null ? getPathBounds(path) : null;
        if (rectangle != null) {
            repaint(rectangle);
        }
    }

    @Override
    public void processEvent(AWTEvent event) {
        if ((event instanceof KeyEvent)) {
            KeyEvent e = (KeyEvent) event;
            // log Ctrl+A as a robot command
            if (SwingUtils.isControlDown(e)) {
                // KeyEvent.VK_A equals the character code of 'A', so the lowercase conversion
                // yields 'a'. The event still goes on to JTree afterward.
                if (e.getKeyCode() == KeyEvent.VK_A) {
                    HSTRUtils.processFocusOwner();
                    String command = HRobotUtils.generateTypeControlKeyCommand(this,
                            Character.toLowerCase((char)e.getKeyCode()));
                    // log the generated command
                    if (Strings.isValid(command)) {
                        HSTRUtils.log(HRobotUtils.construct(command, null));
                    }
                }
            }
        }
        super.processEvent(event);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // The time spent handling a press is logged in milliseconds through HSystem.yak.
        long start = System.nanoTime();
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            HSystem.yak("start HTree.processMouseEvent");
        }
        int i = e.getID();
        // clear the pressed path if the mouse is released over another path
        if ((i == MouseEvent.MOUSE_RELEASED) && (pressedPath != null) && !pressedPath.equals(getPathForLocation(e.getX(), e.getY()))) {
            // The old row is repainted so its pressed look goes away.
            TreePath path2 = pressedPath;
            pressedPath = null;
            repaint(path2);
            repaint(pressedPath);
        }

        // With overrideAutoExpand, JTree's mouse handling runs while adjusting, so makeVisible and
        // selected-descendant removal are suppressed just as for keys.
        if (overrideAutoExpand) {
            setAdjusting(true);
        }
        // Lets fireTreeExpanded tell that an expansion comes from user input.
        handlingInputEvent = true;
        System.nanoTime();
        super.processMouseEvent(e);
        handlingInputEvent = false;
        if (overrideAutoExpand) {
            setAdjusting(false);
        }

        // update pressed path
        if ((i == MouseEvent.MOUSE_PRESSED) || (i == MouseEvent.MOUSE_RELEASED)) {
            // Old and new pressed rows are both repainted; after a release the pressed path is
            // null.
            TreePath path = pressedPath;
            pressedPath = (i == MouseEvent.MOUSE_PRESSED) ? getPathForLocation(e.getX(), e.getY()) : null;
            repaint(path);
            repaint(pressedPath);
        }

        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            HSystem.yak("elapased time (HTree.processMouseEvent): " + (System.nanoTime() - start) / 1000000);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
        int i = e.getID();
        // Repainting the old and new rollover rows moves the highlight with the pointer.
        if ((i == MouseEvent.MOUSE_ENTERED) || (i == MouseEvent.MOUSE_MOVED) || (i == MouseEvent.MOUSE_DRAGGED) || (i == MouseEvent.MOUSE_EXITED)) {
            TreePath path = rolloverPath;
            rolloverPath = (i == MouseEvent.MOUSE_EXITED) ? null : getPathForLocation(e.getX(), e.getY());

            repaint(path);
            repaint(rolloverPath);
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        // Keyboard handling runs with adjusting on and handlingInputEvent set, like mouse handling
        // under overrideAutoExpand.
        setAdjusting(true);
        handlingInputEvent = true;
        super.processKeyEvent(e);
        handlingInputEvent = false;
        setAdjusting(false);
    }

    // override this so it doesn't auto-clear while adjusting
    @Override
    protected boolean removeDescendantSelectedPaths(TreePath path, boolean includePath) {
        // JTree calls this on collapse to drop selected paths below the collapsed node; returning
        // false while adjusting keeps that selection.
        return !isAdjusting()  &&  super.removeDescendantSelectedPaths(path, includePath);
    }

    @Override
    public void fireTreeExpanded(TreePath path) {
        super.fireTreeExpanded(path);

        // Input-driven expansion opens chains of single children: when the expanded node has one
        // child that itself has exactly one child, that child is expanded, firing this method one
        // level lower. Example: a > b > c > d, each with one child, expanding a opens b and c,
        // stopping at c because d has no children.
        if (handlingInputEvent) {
            Object node = (path != null) ? path.getLastPathComponent() : null;
            if (getModel().getChildCount(node) == 1) {
                Object child = getModel().getChild(node, 0);
                if (getModel().getChildCount(child) == 1) {
                    TreePath childPath = path.pathByAddingChild(child);
                    expandPath(childPath);
                }
            }
        }
    }

    @Override
    public void expandPath(TreePath path) {
        // Default to expanding unconditionally
        expandPath(path, false);
    }

    /**
     * flag true lets canSetExpandedState refuse the expansion; false expands as JTree would.
     */
    public void expandPath(TreePath path, boolean flag) {
        if (flag) {
            if (canSetExpandedState(path)) {
                super.expandPath(path);
            }
        } else {
            super.expandPath(path);
        }
    }

    /**
     * Set only around JTree's mouse and key handling.
     */
    private boolean handlingInputEvent = false;


    // ----------------------------- Drag and Drop Autoscroll---------------------------------------
    /**
     * @param overrideAutoExpand - set to true to handle mouse events in adjusting mode
     */
    public void setOverrideAutoExpand(boolean overrideAutoExpand) {
        this.overrideAutoExpand = overrideAutoExpand;
    }

    /**
     * Base insets for each AutoscrollSupport this tree creates; the faster mode enlarges only the
     * edge being approached.
     */
    private Insets autoscrollInsets = new Insets(20, 10, 20, 10);

    private AutoscrollSupport autoscrollSupport = null;

    @Override
    public Insets getAutoscrollInsets() {
        // Zero insets when no support exists, as after cleanup.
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
        // Inside the middle band, more than 45 pixels from both visible edges, any speed-up built
        // earlier is dropped by recreating the default support.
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
            // Calls keep counting while each arrives within CONTINUOUS_AUTO_SCROLL_RANGE_MS of the
            // previous one; from the sixth on, the approached edge's inset grows by 4 per call
            // from autoscrollInsets.top, capped at 300 and half the tree height. Example: count 6
            // on a 1000-pixel tree gives min(300, 500, 20 + 24) = 44.
            if (autoscrollCount > 5) {
                // increase the autoscroll speed
                Dimension d = getSize();
                // Within 45 pixels of either end of the whole tree the speed-up is abandoned and
                // counting restarts.
                if (point.y + 45  < d.height && point.y - 45 > 0) {
                    boolean up = point.y < visibleRect.y + 45;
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
            // A gap longer than the range starts over with default support.
            autoscrollSupport = new AutoscrollSupport(this, autoscrollInsets);
            lastAutoscrollTime = 0;
            autoscrollCount = 0;
        }

        // The time is stamped on every call so the next call can measure the gap.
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
        // A NullPointerException from JTree's computation is swallowed and the increment returned
        // is 0.
        int k = 0;
        try {
            k = super.getScrollableUnitIncrement(rectangle, i, j);
        } catch (NullPointerException ex) {
            //do nothing
        }
        return k;
    }

    private void installListeners() {
        HSTRUtils.registerComponent(this);
    }

    /**
     * Events and paths recorded by the robot listeners and handleExpandControlClick;
     * getRobotCommand turns them into one command and clears them.
     */
    public MouseEvent m_lastStrMouseEvent;
    protected TreePath m_lastStrTreePathExpanded;
    protected TreePath m_lastStrTreePathCollapsed;
    protected KeyEvent m_lastStrKeyEvent;
    public Runnable m_strRunnable;

    /**
     * Both listeners get the runnable, which is also kept for handleExpandControlClick.
     */
    @Override
    public void initSTRComponentListener(Runnable runnable) {
        m_strRunnable = runnable;
        addMouseListener(new TreeMouseListener2(this, runnable));
        addKeyListener(new TreeKeyListener2(this, runnable));
    }

    @Override
    public String getRobotCommand() {
        // Precedence is expanded path, then collapsed path, then drag, then selection from the
        // recorded mouse and key events; values are cleared after each call, so each recording
        // yields one command.
        String command = null;
        if (m_lastStrTreePathExpanded != null) {
            command = HRobotUtils.generateExpandTreeCommand(this, m_lastStrTreePathExpanded);
        } else if (m_lastStrTreePathCollapsed != null) {
            command = HRobotUtils.generateCollapseTreeCommand(this, m_lastStrTreePathCollapsed);
        } else if (m_isDragMode) {
            command = HRobotUtils.generateDragTreeCommand(this, m_lastStrMouseEvent);
        } else {
            command = HRobotUtils.generateSelectTreeCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
        }
        clearSTRVariables();
        return command;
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
     * @param path The tree path of the clicked node
     */
    public void handleExpandControlClick(TreePath path, int previousRow, int keyModifierMask) {
        // Earlier recordings are cleared so the next getRobotCommand reports only this expand or
        // collapse; m_strRunnable is null until initSTRComponentListener runs.
        clearSTRVariables();
        // an expanded path is recorded as a collapse, a collapsed one as an expand
        if (isExpanded(path)) {
            m_lastStrTreePathCollapsed = path;
        } else {
            m_lastStrTreePathExpanded = path;
        }
        HSTRUtils.processSTREvent(m_strRunnable, false);
    }

    protected boolean m_isDragMode;

    @Override
    public void setLargeModel(boolean largeModel) {
        // on Linux, a large model uses the row height of the look and feel
        if (largeModel && HSystem.isLinux()) {
            // JTree's large-model layout takes effect only with a fixed positive row height, so
            // the height is set before the flag.
            setRowHeight(SyntheticaBorders.getRowHeight());
        }
        super.setLargeModel(largeModel);
    }

    @Override
    public void setModel(Object model) {
        // Any argument other than a TreeModel or null throws ClassCastException; the cast value
        // goes through the wrapping setModel.
        setModel((TreeModel) model);
    }

}
