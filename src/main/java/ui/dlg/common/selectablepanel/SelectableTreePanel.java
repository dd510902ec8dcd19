package ui.dlg.common.selectablepanel;

import com.jidesoft.tree.FilterableTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.HighlightManager;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.Filterable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tabs.TabCollection;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ParentComponentProvider;

/**
 * Base panel that shows Selectable objects in a FilterTree. Subclasses supply the tree, the
 * path-to-object lookup and the popup. The panel also collects objects announced by framework
 * events and reveals them on a later event.
 */
public abstract class SelectableTreePanel extends AbstractSearchablePanel implements TreeModelListener, HTclEventListener,
        FrameworkEventListener, STRComponent, TabCollection, ParentComponentProvider {
    /** Instances added to internal set but haven't been rendered yet */
    private ArrayList pendingObjects = new ArrayList();

    /** Parent component instance */
    private Component parentComponent;

    public FilterTree tree;

    protected HScrollPane scrollPane;

    protected Preferences m_prefs;

    /** Row to scroll to at next update cycle */
    private int pendingScrollRow = -1;

    //Specifies whether the panel should automatically expand tree paths to
    // selected instance.
    //By default, auto expansion is enabled.
    private boolean autoExpand = true;

    //Specifies whether JTree has drop-enabled.
    boolean dropEnabled;

    public SelectionModel m_selection;

    protected HighlightManager m_highlight;

    /** Flag indicates whether panel should ignore right mouse click */
    boolean ignoreRightClick;

    /* last mouse event, used for STR script generation */
    MouseEvent m_lastStrMouseEvent;
    Runnable strComponentListener;
    
    protected SelectableTreePanel(HResource title) {
        this(true, true, title);
    }

    protected SelectableTreePanel(boolean useScrollPane, boolean drawBorder, HResource title) {
        super(title);
        _init(useScrollPane, drawBorder);
    }

    private void _init(boolean useScrollPane, boolean drawBorder) {
        setLayout(new BorderLayout());

        m_prefs = Preferences.getInstance();

        // The tree must exist before the transfer handler, the scroll pane and the mouse
        // listeners, since each of them uses it.
        tree = createTree();
        // The handler is installed only if the tree returned by createTree already has dragging
        // enabled. Enabling drag later does not install one.
        if (tree.getDragEnabled()) {
            tree.setTransferHandler(createTransferHandler());
        }
        
        // Without a scroll pane, scrollPane stays null and scrollToRow does nothing.
        if (useScrollPane) {
            scrollPane = new HScrollPane(tree, drawBorder);
            scrollPane.setAutoscrolls(true);
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            if (HLookAndFeel.isSyntheticaLNF()) {
                SwingUtils.setEmptyBorder(scrollPane);
            }
            add(scrollPane, BorderLayout.CENTER);
        } else {
            add(tree, BorderLayout.CENTER);
        }
        // Runs after the scroll pane is created, so the scroll pane also receives the listener.
        _listenToMice();
        
        // Register the component to handle STR shortcuts
        HSTRUtils.registerComponent(this);

    }

    protected abstract FilterTree createTree();

    public abstract void releaseResources();

    protected abstract void makeVisible(Selectable instance);

    protected abstract Selectable getSelectableAt(TreePath treePath);

    protected abstract Integer getRowIndex(Selectable object);

    public abstract ArrayList getSelectedModelObjects();

    protected abstract void initPopup(JPopupMenu popup);

    public abstract Icon getIconForObject(Selectable object);

    public abstract boolean contains(Selectable object);

    /**
     * One listener instance serves the tree, the scroll pane and the panel. Whatever
     * createMouseListener returns must also implement MouseMotionListener, or the cast throws
     * ClassCastException.
     */
    protected void _listenToMice() {
        MouseListener listener = createMouseListener();
        tree.addMouseListener(listener);
        tree.addMouseMotionListener((MouseMotionListener)listener);
        if (scrollPane != null) {
            scrollPane.addMouseListener(listener);
        }
        addMouseListener(listener);
    }

    protected MouseListener createMouseListener() {
        return new PopupMouseListener(this);
    }

    protected void initSelection() {
        getSelection().addEventListener(this);
    }

    /**
     * Verifies object selection when a new mouse right press event occurs on
     * object row.
     * @param evt mouse event.
     */
    public void adjustActiveSelection(MouseEvent evt) {
        // No path means the press was not on a row, and the selection is left as it is.
        TreePath trPath = getTree().getPathForPoint(evt.getPoint());
        if (trPath != null) {
            ensureSelected(trPath, getSafeSelectableAt(trPath));
        }
    }

    /**
     * Verifies object-selection when a new mouse right press event occurs on
     * object row.
     * <p>
     * @param path
     *            Object tree path where a mouse right press event occurs.
     * @param obj
     *            Object instance.
     */
    public void ensureSelected(TreePath path, Selectable obj) {
        SelectionModel selection = getSelection();
        if (selection == null) {
            return;
        }

        // If the pressed object is already selected, the whole current selection is kept.
        // Otherwise the shared selection is cleared and the pressed path is added to the tree's
        // own selection.
        if (!selection.getSelectables().contains(obj)) {
            selection.beginSelection();

            selection.clearSelected(this);

            selection.endSelection(this);

            getTree().getSelectionModel().addSelectionPath(path);
        }
    }

    /**
     * Returns active Selectable instance.
     * <p>
     * Anchor item can be projected as active Selectable instance.
     * @return active Selectable instance.
     */
    public Selectable getSelectedObject() {
        // The lead row is -1 when nothing is selected. The upper bound also rejects a lead row
        // beyond the current row count. Both cases return null.
        int activeRow = tree.getSelectionModel().getLeadSelectionRow();
        int max = tree.getRowCount();
        if (activeRow >= 0 && activeRow < max) {
            return getSelectableAtRow(activeRow);
        }
        return null;
    }

    /**
     * An IndexOutOfBoundsException from the subclass lookup becomes null, so callers must handle
     * null.
     */
    private Selectable getSafeSelectableAt(TreePath path) {
        Selectable instance = null;
        try {
            instance = getSelectableAt(path);
        } catch (IndexOutOfBoundsException e) {
        }
        return instance;
    }

    private Selectable getSelectableAtRow(int row) {
        TreePath pathForRow = tree.getPathForRow(row);
        return getSafeSelectableAt(pathForRow);
    }

    public ArrayList getSelectedObjects() {
        ArrayList result = new ArrayList();

        int[] rows = tree.getSelectionRows();

        for (int activeRow : rows) {
            // Rows whose path maps to no Selectable are left out, so the result can be shorter
            // than the selected row count.
            Selectable instance = getSelectableAtRow(activeRow);
            if (instance != null) {
                result.add(instance);
            }
        }

        return result;
    }

    public HScrollPane getScrollPane() {
        return scrollPane;
    }

    public FilterTree getTree() {
        return tree;
    }

    public SelectionModel getSelection() {
        return m_selection;
    }

    public HighlightManager getHighlight() {
        return m_highlight;
    }

    public int getRowCount() {
        return tree.getRowCount();
    }

    /**
     * Called from paint with the current row count, so an override can change the border as rows
     * come and go.
     */
    protected Border getBorder(int itemCount) {
        // Do not draw a border by default
        return null;
    }

    @Override
	public Component getParentComponent() {
        return parentComponent;
    }

    public void setIgnoreRightMouseClick(boolean flag) {
        this.ignoreRightClick = flag;
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public void setAutoExpand(boolean b) {
        autoExpand = b;
    }

    public boolean hasPopup() {
        /*
         * Always true: the panel always installs its popup mouse listener.
         */
        return true;
    }

    /**
     * Scrolls to the bottom of the displayed list as soon as possible given the
     * restrictions of the event queue.
     */
    public void scrollToBottom() {
        final JScrollBar scrollBar = (scrollPane != null) ? scrollPane.getVerticalScrollBar() : null;
        if (scrollBar != null) {
            // The maximum is read inside the runnable, so the value includes layout changes that
            // are still queued.
            SwingUtilities.invokeLater(() -> scrollBar.setValue(scrollBar.getMaximum()));
        }

    }

    /**
     * Scrolls to the top of the displayed list as soon as possible given the
     * restrictions of the event queue.
     */
    public void scrollToTop() {
        if (scrollPane != null) {
            SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(new Point(0, 0)));
        }
    }

    /**
     * Scroll tree such that the specified row is visible.
     *
     * @param row Index of specified row
     */
    public void scrollToRow(int row) {
        if (scrollPane != null) {
            final TreePath pathForRow = tree.getPathForRow(row);
            HTreeUtils.scrollPathToVisible(tree, pathForRow, false);
        }
    }

    @Override
    public boolean isEmpty() {
        return (getRowCount() == 0);
    }

    @Override
    public void cleanup() {
        // Listeners are removed before the subclass releases its resources, and super.cleanup runs
        // last.
        HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
        if (getSelection() != null) {
            getSelection().removeEventListener(this);
            getSelection().removeEventListener(this);
        }
        HTclEventBroker.sharedInstance().removeListener(this);
        releaseResources();
        super.cleanup();
    }

    /**
     * Applies the border and the background colors, then calls super.paint().
     */
    @Override
    public void paint(Graphics g) {
        // The border and the preference colour are reapplied on every paint, so they follow the
        // row count and preference changes.
        setBorder(getBorder(tree.getRowCount()));

        Color wColor = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);

        if (scrollPane != null) {
            scrollPane.getViewport().setBackground(wColor);
        }

        setBackground(wColor);

        super.paint(g);
    }

    /**
     * Indicates whether it is possible to drag to this panel.
     *
     * @param dropEnabled True for enabling drop
     */
    protected void setDropEnabled(boolean dropEnabled) {
        this.dropEnabled = dropEnabled;
    }

    protected Selectable getDropTarget(final Point location) {
        // Only a DefaultMutableTreeNode whose user object is a Selectable is a drop target. Any
        // other location gives null.
        Object treeNodeForLocation = tree.getTreeNodeForLocation(location);
        if (treeNodeForLocation != null) {
            if (treeNodeForLocation instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)treeNodeForLocation;
                Object userObject = treeNode.getUserObject();
                return (userObject instanceof Selectable) ? (Selectable)userObject : null;
            }
        }
        return null;
    }
    /**
     * Called when a drag and drop occurs over a list item.
     * 
     * @param target The Selectable being dropped on
     * @param items A collection of selected items being dropped
     */
    protected void drop(final Selectable target, final Collection items) {
        // Default implementation is empty.
    }
    /**
     * Returns the collection of items considered droppable.
     * 
     * @param target The Selectable being dropped on
     * @return A collection of selected droppable items, null by default
     */
    protected Collection getDroppableItems(final Selectable target) {
        return null;
    }
    /**
     * Create and return a transfer handler suitable for handling drag
     * operations in this tree panel.  Called during initialization if the
     * tree supports dragging, installed in the tree via a call to
     * setTransferHandler().
     * Subclasses may override to create another transfer handler.
     *
     * @return A transfer handler for handling drop operations
     */
    protected TransferHandler createTransferHandler() {
        return new SelectionTransferHandler(this);
    }

    /**
     * Handles framework events: collects added objects and reveals them on
     * the next update.
     * @param evt
     */
    @Override
    public void handleEvent(FrameworkEvent evt) {
        int type = evt.getType();

        final int maxPending = 50;
        // This repaint runs before the own-source check, so events from this panel or its tree
        // still repaint it.
        if (type == 7 || type == 85) {
            this.repaint();
        }

        if (evt.getSource() == this || evt.getSource() == getTree()) {
            ; // Ignore own events.
        } else if (type == 1) {
            // Collect the new instances; stop once the pending list is full.
            Iterator i = ((Collection)evt.getObject()).iterator();
            while (i.hasNext()) {
                Selectable instance = (Selectable)i.next();
                // At most 50 objects are kept. Once the list is full, the rest of this event's
                // collection is dropped.
                if (pendingObjects.size() < maxPending) {
                    pendingObjects.add(instance);
                } else {
                    // Don't include anything else.
                    return;
                }
            }
        } else if (type == 7) {
            // Reveal the pending instances shown by this panel.
            if (pendingObjects.size() < maxPending) {
                Iterator i = pendingObjects.iterator();
                while (i.hasNext()) {
                    Selectable instance = (Selectable)i.next();
                    if (contains(instance)) {
                        if (autoExpand) {
                            //Make visible
                            makeVisible(instance);
                        }

                        Integer row = getRowIndex(instance);
                        // The row is read after makeVisible, so expanded paths can have a row.
                        // Only the first pending object with a valid row sets the scroll target.
                        if (row != null && row.intValue() >= 0 && pendingScrollRow < 0) {
                            pendingScrollRow = row;
                        }
                    }
                }
            }

            // Remove all instances from the pending list.
            pendingObjects.clear();

            // Scrolling happens only with auto expansion on. The target is reset in either case.
            if (pendingScrollRow >= 0 && autoExpand) {
                scrollToRow(pendingScrollRow);
            }

            pendingScrollRow = -1;
        } else if (type == 85) {
            tree.repaint();
        }
    }

    @Override
    public void handleTclEvent(HTclEvent evt) {

    }

    /**
     * @see javax.swing.event.TreeModelListener#treeNodesChanged(javax.swing.event.TreeModelEvent)
     */
    @Override
    public void treeNodesChanged(TreeModelEvent e) {
        // Only changes from this tree's filterable model update the label, and only while the
        // label is shown.
        if (e.getSource() == getFilterableTreeModel() && m_rowCountLabel.isVisible()) {
            updateRowCountLabel();
        }
    }

    public FilterableTreeModel getFilterableTreeModel() {
        return tree.getFilterableTreeModel();
    }

    @Override
    public Filterable getFilterable() {
        return tree;
    }

    /**
     * Does nothing when the tree has no filterable model. Repeated calls leave at most one
     * registration.
     */
    protected void listenToFilterableTableModel() {
        FilterableTreeModel model = getFilterableTreeModel();
        if (model != null) {
            model.removeTreeModelListener(this); // remove first, just in case
            model.addTreeModelListener(this);
        }
    }
    /**
     * @return True if supplied component is within a SelectableTreePanel
     */
    public static boolean isWithin(final Component comp) {
        return ComponentFinder.hasAncestorOfClass(comp, SelectableTreePanel.class);
    }
    /**
     * @return The SelectableTreePanel which is the parent of the supplied component, or null
     */
    public static SelectableTreePanel findAncestor(final Component comp) {
        return (SelectableTreePanel)ComponentFinder.findParentOfClass(comp, SelectableTreePanel.class);
    }
    /**
     * Stores the listener supplied for STR script generation.
     */
    @Override
    public void initSTRComponentListener(Runnable r) {
        strComponentListener = r;
    }
    /** STRComponent implementation */
    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectTreeCommand(getTree(), m_lastStrMouseEvent, null);
    }
}
