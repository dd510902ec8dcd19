package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.ColumnIdentifierTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.MainDockableBarHolder;
import ui.actions.MenuItem;
import ui.data.HighlightManager;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ColumnChooserMenuCustomizer;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tabs.TabCollection;
import ui.views.ParentComponentProvider;

/**
 * Base class of a panel that shows Selectable items in a SortableTable and links the table's
 * row selection to a SelectionModel.
 *
 * The panel also provides:
 *  1) an overlay that is shown when the table is empty
 *  2) drag and drop support
 *  3) column chooser customization of the table header popup
 *  4) a "Select All" menu item
 */
public abstract class AbstractSelectableTablePanel extends AbstractSearchablePanel implements DropTargetListener, TableModelListener,
    HTclEventListener, FrameworkEventListener, STRComponent, TabCollection, ParentComponentProvider {

    private ListSelectionModel savedSelectionModel = HTableUtils.IMMUTABLE_SELECTION_MODEL;
    private ArrayList pendingSelectedObjects = new ArrayList();
    private Component parentComponent; // may be a dialog
    private MainDockableBarHolder dockableBarHolder;
    protected Map m_editorRenderers = new HashMap();
    public SortableTable m_sortableTable;
    protected JScrollPane m_scrollPane;
    public Preferences m_prefs;
    private int pendingScrollRow = -1;
    private boolean autoExpand = true;
    Selectable dropTargetObject;
    protected Point m_prevLocation;
    public SelectionModel m_selection; // the SelectionModel this panel is linked to
    protected HighlightManager m_highlight;
    boolean ignoreRightMouseClick = false;
    boolean spreadSheetExportDisplayed = true;
    private MenuItem selectAllItem = null;
    private boolean broadcastSelectionChanges = true;
    MouseEvent m_lastStrMouseEvent; //record the last right click for STR generation
    Runnable strComponentListener;

    private ColumnChooserCustomizer columnCustomizer;
    private OverlayPanel overlay;
    private TableModelListener overlayModelListener;

    /**
     * Constructor
     */
    public AbstractSelectableTablePanel(MainDockableBarHolder holder, HResource resource) {
        this(holder, true/*withScrollPane*/, true/*useHScrollPane*/, resource/*resource*/);
    }

    /**
     * Constructor
     *
     * @param withScrollPane Specify whether to create and include a ScrollPane for the table
     * @param useHScrollPane Specify whether the created scroll pane should be an HScrollPane
     * @param resource
     */
    public AbstractSelectableTablePanel(MainDockableBarHolder holder,
        boolean withScrollPane, boolean useHScrollPane, HResource resource) {
        super(resource);

        dockableBarHolder = holder;

        _init(withScrollPane, useHScrollPane);
    }

    /**
     * Initialization.
     *
     * @param withScrollPane Specify whether to create and include a ScrollPane for the table
     * @param useHScrollPane Specify whether the created scroll pane should be an HScrollPane
     */
    protected void _init(boolean withScrollPane, boolean useHScrollPane) {
        setLayout(new BorderLayout());

        m_prefs = Preferences.sharedInstance();
        m_sortableTable = createTable();
        m_sortableTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        m_sortableTable.setMultiColumnSortable(true);

        if (withScrollPane) {
            // use an HScrollPane or a simple JScrollPane?
            m_scrollPane = (useHScrollPane)
                ? new HScrollPane(m_sortableTable) : new JScrollPane(m_sortableTable);
            // need this later on for selection
            m_scrollPane.setAutoscrolls(true);
            m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            // Overlay must be added to scrollpane - must be last element in viewport hierarchy for overlay visibility
            overlay = new OverlayPanel(m_scrollPane);

            if (HLookAndFeel.isSyntheticaLNF()) {
                SwingUtils.setEmptyBorder(m_scrollPane);
            }
        } else {
            overlay = new OverlayPanel(m_sortableTable);
        }

        /*
         * add scroll pane wrapped in overlay.  When scroll pane or table is empty, overlay text is displayed
         */
        add(overlay, BorderLayout.CENTER);

        _listenToMice();

        HSTRUtils.registerComponent(this/* listen to STRTags manager */);

        // The overlay model listener is created here but attached only by setOverlayEnabled(true).
        overlayModelListener = new OverlayModelListener(this);
    }

    /**
     * Update overlays based on the current row count.
     */
    protected void updateOverlayVisiblity() {
        overlay.setOverlayVisible(isEmpty());
    }

    /**
     * Clear the table explicity upon cleanup
     * Derived class should override this method and implement the necessary table clearing
     * to prevent memory leak
     */
    public void clearTable() {
    }

    /**
     * Create the table
     *
     * @return SortableTable The created table
     */
    protected abstract SortableTable createTable();

    /**
     * set the visible state of an object to visible
     * @param object - the object to become visible
     */
    protected abstract void makeVisible(Selectable object);

    /**
     * This causes all columns to be sized to their content
     */
    public abstract void sizeAllColumns();

    public void removeRows(int[] rows) {

    }

	/**
     * Get the object for a given modelRow
     *
     * @param modelRow Get the object at this model row
     * @return Selectable The object at modelRow or null if there is no object
     */
    public abstract Selectable getObject(int modelRow);

    /**
     * Get the currently selected objects.
     *
     * @return ArrayList An ArrayList containing the selectable objects of each selected row
     */
    public abstract ArrayList getSelectedModelObjects();

    /**
     * Initialize the popup for the table
     *
     * @param popup The popup to initialize
     */
    protected abstract void initPopup(JPopupMenu popup);

    /**
     * Add exportable Menu Items to the popup menu for this table.
     */
    protected void addExportMenuItems(JPopupMenu popup) {
    }

    /**
     * Get the icon for a Selectable object represented by this table
     *
     * @param selectable The selectable object to get an icon for
     * @return Icon The icon for the given object
     */
    public abstract Icon getIconForObject(Selectable selectable);

	/**
     * Get the row index of a selectable object
     *
     * @param selectable The object
     * @return Integer The row for the selectable object, or null if the object isn't in this table
     */
    public abstract Integer getRowIndex(Selectable selectable);

    /**
     * Test to see if this table contains a given object
     *
     * @return boolean If the selectable is found in this table
     */
    public abstract boolean contains(Selectable selectable);

	public static int getInnerModelColumnIndex(JTable table, int columnIndex) {
        // calculate inner model column index (used for retreiving inner model objects)
        return HTableUtils.getInnerModelColumn(table, columnIndex);
    }

	public static int getInnerModelRowIndex(JTable table, int rowIndex) {
        // calculate inner model row index (used for retreiving inner model objects)
        return HTableUtils.getInnerModelRow(table, rowIndex);
    }

	public static int getViewColumnIndex(JTable table, int columnIndex) {
        // calculate view column index from an inner model column index
        return table.convertColumnIndexToView(TableModelWrapperUtils.getColumnAt(table.getModel(), columnIndex));
    }

	public static int getViewRowIndex(JTable table, int rowIndex) {
        // calculate view row index from an inner model row index
        return table.convertRowIndexToView(TableModelWrapperUtils.getRowAt(table.getModel(), rowIndex));
    }

    /**
     * Get the table (SortableTable) component managed by by this panel.
     * BEWARE - this may not be the initial SortableTable, but a derived instance
     *
     * @return SortableTable the table
     */
    public SortableTable getTable() {
        return m_sortableTable;
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    /**
     * Get the scroll pane of this panel
     *
     * @return JScrollPane the scroll pane, or null if the panel was created without one
     */
    public JScrollPane getScrollPane() {
        return m_scrollPane;
    }

    /**
     * Scroll to the bottom of the scroll pane
     */
    public void scrollToBottom() {
        final JScrollBar scrollBar = (m_scrollPane != null) ? m_scrollPane.getVerticalScrollBar() : null;
        if (scrollBar != null) {
            SwingUtilities.invokeLater(() -> scrollBar.setValue(scrollBar.getMaximum()));
        }
    }

    /**
     * Scroll to the top of the scroll pane
     */
    public void scrollToTop() {
        if (m_scrollPane != null) {
            SwingUtilities.invokeLater(() -> m_scrollPane.getViewport().setViewPosition(new Point(0, 0)));
        }
    }

    /**
     * Show/Hide an overlay over the table when it is empty.  When enabled, the overlay
     * listener is added and the overlay component is created via
     * @link{createOverlayComponent()}.
     *
     * @param enabled True to add overlay, false to remove
     */
    protected void setOverlayEnabled(boolean enabled) {
        TableModel tableModel = m_sortableTable.getModel();
        if (enabled) {
            tableModel.addTableModelListener(overlayModelListener);

            // need to call tableChanged() to update overlayVisible field if table is already empty
            overlayModelListener.tableChanged(new TableModelEvent(tableModel));

            // Don't set overlay visibility directly; only modify when table is empty
            overlay.setOverlayComponent(createOverlayComponent());
            updateOverlayVisiblity();
        } else {
            tableModel.removeTableModelListener(overlayModelListener);
            // hide the overlay once it is no longer listening to the table model
            overlay.setOverlayVisible(false);
        }
    }

    /**
     * Create component that will be used as an overlay when the table is empty.
     * @return the table overlay
     */
    protected JComponent createOverlayComponent() {
        return OverlayPanel.createMessageOverlay("No content",
            RdiResource.AbstractSelectableTablePanel_NO_CONTENT);
    }

    /**
     * Update the contents of the overlay.
     */
    public void updateOverlay() {
        overlay.setOverlayComponent(createOverlayComponent());
    }

    /**
     * Show/Hide overlay component for this panel.
     *
     * @param visible True to show overlay, false to hide
     */
    protected void setOverlayVisible(boolean visible) {
        overlay.setOverlayVisible(visible);
    }

    /**
     * Get the visible state of the overlay component on this panel.
     *
     * @return If the overlay component is visible
     */
    protected boolean isOverlayVisible() {
        return overlay.isOverlayVisible();
    }

    /**
     * Gets the number of rows in this list
     *
     * @return int The number of rows in this list.
     */
    public int getTableSize() {
        return m_sortableTable.getRowCount();
    }

    /**
     * Create a customizer for the given table
     *
     * @return ColumnChooserCustomizer Create a customizer for this table.
     */
    protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
        int[] fixedColumns = null;
        if (getTable() instanceof ExtendedTable) {
            fixedColumns = ((ExtendedTable) getTable()).getDefaultHiddenColumns();
        } else if (getTable() instanceof HTreeTable) {
            fixedColumns = ((HTreeTable) getTable()).getDefaultHiddenColumns();
        } else if (getTable() instanceof FilterableHierarchicalTable){
            fixedColumns = ((FilterableHierarchicalTable) getTable()).getDefaultHiddenColumns();
        }
        return new ColumnChooserCustomizer(this, fixedColumns);
    }

    /**
     * Initiate the column chooser for this table
     */
    protected void initColumnChooser(final TableModel tableModel) {
        // The header popup customizers are installed only once per panel. Later calls only reapply
        // which columns are sortable.
        if (columnCustomizer == null) {
            TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller = TableHeaderPopupMenuInstaller.
                getTableHeaderPopupMenuInstaller(m_sortableTable);

            if (tableHeaderPopupMenuInstaller == null) {
                tableHeaderPopupMenuInstaller = new TableHeaderPopupMenuInstaller(m_sortableTable);
            }

            // This adds the column chooser to the table
            tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new ColumnChooserMenuCustomizer());
            tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
            tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new HeaderMenuCustomizer());

            columnCustomizer = createTableHeaderPopupMenuCustomizer();
            tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(columnCustomizer);
        }

        // disable sorting of specified columns
        SortableTableModel sortableTableModel = (SortableTableModel) TableModelWrapperUtils.
            getActualTableModel(tableModel, SortableTableModel.class);

        if (sortableTableModel != null) {
            for (int i = 0; i < sortableTableModel.getColumnCount(); i++) {
                sortableTableModel.setColumnSortable(i, isColumnSortable(i));
            }
        }
    }

    /**
     * Determine whether a given column class is "fixed" or not.
     *
     * @param columnClass The class of column to check
     * @return Whether this column should be "fixed"
     */
    public boolean isFixedColumn(Class columnClass) {
        return false;
    }

    /**
     * Determine if a given column can be sorted or not.  The checkbox column of the table
     * can not be sorted.
     *
     * @param modelColumnIndex Check if this column index is sortable
     * @return boolean Whether this column can be sorted
     */
    public boolean isColumnSortable(int modelColumnIndex) {
        int checkboxColumn = -1;
        if (m_sortableTable instanceof HTreeTable) {
            checkboxColumn = ((HTreeTable) m_sortableTable).getCheckBoxColumnIndex();
        }

        if (m_sortableTable instanceof ExtendedTable) {
            checkboxColumn = ((ExtendedTable) m_sortableTable).getCheckBoxColumnIndex();
        }

        // HTreeTable is checked first and ExtendedTable second, so an instance of both takes the
        // ExtendedTable index. The -1 test is redundant when the index is non-negative.
        return checkboxColumn == -1 || checkboxColumn != modelColumnIndex;
    }

    /**
     * Create the selection (@link javax.swing.ListSelectionModel) model for this table.
     * This selection model serves as the link between the table selection and the SelectionModel.
     *
     * @return ListSelectionModel A selection model
     */
    protected ListSelectionModel createSelectionModel() {
        return new SelectableListSelectionModel(this, m_sortableTable);
    }

    /**
     * Get the selection model of this AbstractSelectableTablePanel
     *
     * @return SelectableListSelectionModel The selection model of this
     */
    public SelectableListSelectionModel getSelectionModel() {
        return (SelectableListSelectionModel) m_sortableTable.getSelectionModel();
    }

    protected int convertRowToInnerModel( int modelRow ) {
        // Two conversions are applied in turn. The first maps a filtered index to a sorted index,
        // and the second unwraps the sort to reach the actual row of the innermost model.
        int viewRow = getTable().convertRowIndexToModel(modelRow); // convert from fully filtered to just sorted
        int innerRow = TableModelWrapperUtils.getActualRowAt(getTable().getModel(), viewRow); // convert from sorted to actual

        return innerRow;
    }

    /**
     * Get the selectable object at a given model row index
     * @param modelRow the row index of a possible @link{Selectable}
     * @return The selectable item represented by the row index, or null if no object
     */
    public Selectable getSelectableAt(int modelRow) {
        final TableModel model = TableModelWrapperUtils.getActualTableModel(m_sortableTable.getModel());
        // check that a valid object is selected
        Selectable selection = null;
        // The bound is checked against the innermost model's row count, not the view's. An
        // IndexOutOfBoundsException from getObject is treated as no object.
        if ((model != null) && (modelRow >= 0) && (modelRow < model.getRowCount())) {
            int viewRow = m_sortableTable.convertRowIndexToModel(modelRow); // convert from fully filtered to just sorted
            int innerRow = TableModelWrapperUtils.getActualRowAt(m_sortableTable.getModel(), viewRow); // convert from sorted to actual

            try {
                selection = getObject(innerRow);
            } catch (IndexOutOfBoundsException ex) {
                selection = null;
            }
        }

        return selection;
    }

    /**
     * Retrieves the SelectionModels selected object
     *
     * @return Selectable The last selected object of this panel
     */
    public Selectable getSelectedObject() {
        int leadIndex = m_sortableTable.getSelectionModel().getLeadSelectionIndex();
        int rowCount = m_sortableTable.getRowCount();

        // The lead index is a view row but is passed on as a model row, which is exact only when
        // the view and model rows coincide.
        if (leadIndex >= 0 && leadIndex < rowCount) {
            return getObjectFromInnerModel(leadIndex);
        } else {
            return null;
        }
    }

    /**
     * Return the selected objects
     *
     * @return Collection of Selectable's.  return value should be processed as a List
     */
    public ArrayList getSelectedObjects() {
        ArrayList objects = new ArrayList();
        // get the rows (objects) in the selection model
        int[] rows = m_sortableTable.getSelectedRows(); // sorted selection rows

        for (int currentRow : rows) {
            Selectable object = getObjectFromInnerModel(currentRow);

            if (object != null) {
                objects.add(object);
            }
        }

        return objects;
    }

    /**
     * Return ALL the selected objects
     *
     * @return Collection of Selectable's.  return value should be processed as a List
     */
    public ArrayList getAllSelectedObjects() {
        return getSelectedObjects();
    }

    /**
     * Get the number of objects that are selected in this table panel.
     *
     * @return int The number of selected objects
     */
    public int getSelectedObjectsCount() {
        return m_sortableTable.getSelectedRowCount();
    }

    /**
     * Determine if this table has at least one selected object
     *
     * @return boolean If any objects are selected in this table
     */
    public boolean hasSelectedObjects() {
        return m_sortableTable.getSelectedRowCount() > 0;
    }

    protected TransferHandler createTransferHandler() {
        return new SelectionTransferHandler2(this);
    }

    public ArrayList getSelectedObjectsOfType(ResourceItem kind) {
        ArrayList objects = new ArrayList();
        // get the rows (objects) in the selection model
        int[] rows = m_sortableTable.getSelectedRows(); // sorted selection rows

        for (int currentRow : rows) {
            Selectable object = getObjectFromInnerModel(currentRow);
            if (object == null) {
                continue;
            }
            if (object.getKind() == kind) {
                objects.add(object);
            }
        }

        return objects;
    }

    /**
     * Initialize the selection model
     */
    protected void initSelection() {
        // add self as selection listener
        getSelection().addEventListener(this);
        overrideSelectionModel();
    }

    protected void overrideSelectionModel() {
        // override selection model - selection must be in sync with selection model
        getTable().setSelectionModel(createSelectionModel());
    }

    /**
     * Get an object at a given modelRow
     *
     * @param modelRow The model row index
     * @return Selectable The selectable object at the given row, or null if there isn't an object
     */
    public Selectable getObjectFromInnerModel(int modelRow) {
        if (modelRow >= 0 && modelRow < m_sortableTable.getModel().getRowCount()) {
            int innerRow = TableModelWrapperUtils.getActualRowAt(m_sortableTable.getModel(), modelRow); // convert from sorted to actual
            return getObject(innerRow);
        } else {
            return null;
        }
    }

    /**
     * This blocks the this from handling selection by swapping in an immutable selection model.
     *
     * @return whether selection handling was blocked before this call
     */
    public boolean blockSelectionHandling(boolean block) {
        // Selection handling counts as blocked exactly when the table holds the shared immutable
        // selection model, so this compares by identity rather than by state.
        boolean wasBlocked = (getTable().getSelectionModel() == HTableUtils.IMMUTABLE_SELECTION_MODEL);

        // ensure to make this call (below) BEFORE altering selection model
        if (block != wasBlocked) {
            // The model to install must be chosen before savedSelectionModel is overwritten.
            // Unblocking restores the previously saved model, and the model being replaced becomes
            // the new saved one. Calling with the current state is a no-op and leaves the saved
            // model untouched.
            ListSelectionModel listSelectionModel =
                (block ? HTableUtils.IMMUTABLE_SELECTION_MODEL : savedSelectionModel);
            savedSelectionModel = getTable().getSelectionModel();
            getTable().setSelectionModel(listSelectionModel);
        }

        return wasBlocked;
    }

    public void setIgnoreRightMouseClick(boolean ignore) {
        ignoreRightMouseClick = ignore;
    }

    /**
     * Get the selection for this table panel.  Note that this is also the SelectionModel that
     * this panel is linked to.
     *
     * @return The selection object representing the selectable items in this table
     */
    public SelectionModel getSelection() {
        return m_selection;
    }

    /**
     * Get the highlight manager
     *
     * @return The highlight manager of this table.  This may be null
     */
    public HighlightManager getHighlight() {
        return m_highlight;
    }

    /**
     * Get the table model as an @link{FilterableTableModel}
     *
     * @return FilterableTableModel The table model as a FilterableTableModel or null if no filterable table model is available
     */
    public IFilterableTableModel getFilterableTableModel() {
        return null;
    }

	protected void listenToFilterableTableModel() {
        IFilterableTableModel filTableModel = getFilterableTableModel();
        if (filTableModel != null) {
            filTableModel.removeTableModelListener(this);
            filTableModel.addTableModelListener(this); // listen to changes to our table model (not ui table)
        }
    }

    /**
     * "Select All" action
     */
    public void selectAll() {
        ListSelectionModel selModel = m_sortableTable.getSelectionModel();
        if (selModel != null) {
            int tableSize = getTableSize();
            if (tableSize > 0) {
                // The interval covers view rows 0 to size-1, and an empty table is skipped because
                // the interval would be invalid.
                selModel.setSelectionInterval(0, tableSize - 1); // select all rows
            }
        }
    }

    /**
     * Action to clear all objects from the current selection
     */
    public void clearAll() {
        getSelection().clearSelected(this);
    }

    /**
     * Get the MenuItem for selecting all objects in the table
     *
     * @return the SelectItem
     */
    public MenuItem getSelectAll() {
        if (selectAllItem == null) {
            selectAllItem = new MenuItem("Select All", RdiResource.AbstractSelectableTablePanel_SELECT_ALL);
            selectAllItem.setCheckable(false);
            selectAllItem.addActionListener(new SelectAllAction(this));
        }

        // The cached item is re-enabled on every request so it tracks the current row count.
        selectAllItem.setEnabled(!isEmpty());

        return selectAllItem;
    }

    /**
     * Allow SpreadSheet Export when "Export" or "Showing <x> items" popup is selected.
     *
     * @param displayed Whether to display the SpreadSheet menu item
     */
    public void setSpreadSheetExportMenuItemDisplayed(boolean displayed) {
        spreadSheetExportDisplayed = displayed;
    }

    /**
     * Return true of there is potential to show the SpreadSheet Export menu customer when "Export" or
     * "Showing <x> items" popup is selected.
     *
     * @return boolean If the SpreadSheet menu item will be displayed
     */
    public boolean isSpreadSheetExportMenuItemDisplayed() {
        return spreadSheetExportDisplayed;
    }

    /**
     * Whether drags should be enabled.
     *
     * @param enabled True to enable
     */
    protected void setDragEnabled(boolean enabled) {
        m_sortableTable.setDragEnabled(enabled);
    }

    /**
     * Enable drops on this panel.  Note the drop will also be enabled for the overlay
     * representing the empty table (i.e. dropping on "No content" text).
     *
     * HACKALERT: Because the overlay sits on top of the JTable, it intercepts drops and
     * the JTable drop listener won't work properly.  To get around this, we have to attach a
     * different listener likt seen below.
     *
     * @param enabled True to enable drops
     * @see ui.utils.jide.OverlayPanel
     */
    protected void setDropEnabled(boolean enabled) {
        if (!enabled)
            return;
        // The table's own drop target cannot receive drops through the overlay, so the overlay
        // gets a second target that shares this listener. Passing false does not deactivate
        // targets added by an earlier call.
        new AutoscrollDropTarget(this, m_sortableTable, DnDConstants.ACTION_COPY, this).setActive(true);

        // HACKALERT
        new AutoscrollDropTargetAlt(this, overlay, DnDConstants.ACTION_COPY, this).setActive(true);
    }

    /**
     * Get the overlay of this panel.
     *
     * @return overlay The overlay wrapping the table
     */
    protected OverlayPanel getOverlay() {
        return overlay;
    }

    /**
     * Get the object at mouse point.
     *
     * @param aLocation a location.
     * @see java.awt.dnd.DropTargetDropEvent#getLocation
     * @return selectable The object.
     */
    public Selectable getDropTarget(Point aLocation) {
        return getObjectFromInnerModel(m_sortableTable.rowAtPoint(aLocation));
    }

    /**
     * This is called and implemented by the subclasses to process a right mouse click.
     */
    public void processRightMouseEvent(MouseEvent e) {
    }

    /**
     * Code to clean up and take care of what to do when selection changes.
     */
    public void processSelection() {

    }

    /**
     * Create mouse listener.
     *
     * @return MouseListener.
     */
    protected MouseListener createMouseListener() {
        return new PopupMouseListener2(this);
    }

    /**
     * Make the given row the only selected row unless its object is already selected.
     *
     * @param row      Row which will be adjusted.
     * @param selected the object at the row
     */
    public void adjustActiveSelection(int row, Selectable selected) {
        SelectionModel selectionModel = getSelection();
        if (selectionModel == null) {
            return;
        }

        // Make selection handling stop listenening...
        boolean isSelectList = selectionModel.getSelectables().contains(selected);
        if (!isSelectList) {
            selectionModel.beginSelection();

            // Clear selection
            selectionModel.clearSelected(this);

            selectionModel.endSelection(this);

            // Select the correct row in the table model
            getTable().getSelectionModel().addSelectionInterval(row, row);
            getTable().getSelectionModel().setValueIsAdjusting(false);
        }
    }

    /**
     * When doing a right-click, use this method to make that object active as soon as the mouse click is done.
     *
     * @param e the mouseevent
     */
    public void adjustActiveSelection(MouseEvent e) {
        int row = getTable().rowAtPoint(e.getPoint());
        Selectable sel = getSelectableAt(row);

        if (sel != null) {
            adjustActiveSelection(row, sel);
        }
    }

    /**
     * Adjust the active selection to be the given object, using the row index
     * at which the given object can be found.
     *
     * @param selObj the Selectable object to select
     */
    public void adjustActiveSelection(Selectable selObj) {
        // This throws NullPointerException when getRowIndex returns null for an object not in the
        // table.
        int viewIndex = getRowIndex(selObj);
        adjustActiveSelection(viewIndex, selObj);
    }

    /**
     * Add mouse listeners to the table.
     */
    protected void _listenToMice() {
        MouseListener mouseListener = createMouseListener();
        m_sortableTable.addMouseListener(mouseListener);
        // The listener from createMouseListener must also implement MouseMotionListener or this
        // cast fails. Subclass overrides have to keep that.
        m_sortableTable.addMouseMotionListener((MouseMotionListener) mouseListener);

        // During construction _listenToMice runs after the scroll pane has been created, so the
        // scroll pane is already set here when the panel has one.
        if (m_scrollPane != null) {
            m_scrollPane.addMouseListener(mouseListener);
        }

        addMouseListener(mouseListener);
    }

    /**
     * Remove a row
     *
     * @param rowNumber
     */
    public void removeRow(int rowNumber) {
        SortableTableModel sortedTableModel = (SortableTableModel) m_sortableTable.getModel();
        int[] indexes = createIdentityIndexes();
        // The position to drop from the index array is the sorted position of rowNumber. Indices
        // above rowNumber are then shifted down by one so they still point at rows of the shrunken
        // model. For example, with five identity indexes and offset 2, [0,1,2,3,4] becomes
        // [0,1,3,4] and then [0,1,2,3].
        int offset = sortedTableModel.getSortedRowAt(rowNumber);
        indexes = indexes.clone();
        // An empty model gives a length of -1 here and throws NegativeArraySizeException, so at
        // least one row must exist.
        int[] newIndexes = new int[indexes.length - 1];
        System.arraycopy(indexes, 0, newIndexes, 0, offset);
        System.arraycopy(indexes, offset + 1, newIndexes, offset, newIndexes.length - offset);
        //adjust the indices
        for (int k = 0; k < newIndexes.length; k++) {
            if (newIndexes[k] > rowNumber) {
                newIndexes[k] = newIndexes[k] - 1;
            }
        }
        sortedTableModel.setIndexes( newIndexes );
        // A data change is fired before the sorting event so that listeners see the new row count
        // before they react to the new order.
        sortedTableModel.fireTableDataChanged();
        sortedTableModel.fireSortingEvent();
    }

    private int[] createIdentityIndexes() {
        int numRows = ((SortableTableModel)m_sortableTable.getModel()).getRowCount();
        int[] indexes = new int[numRows];
        for (int i = 0; i < numRows; i++) {
            indexes[i] = i;
        }
        return indexes;
    }

    /**
     * Returns true because this implementation will return a mouse listener that displays a
     * popup menu.
     * @return true.
     */
    public boolean hasPopup() {
        return true;
    }

    /**
     * Scroll to a specific row
     *
     * @param rowNumber The row index to scroll scroll to
     */
    public void scrollToRow(int rowNumber) {
        if (m_scrollPane != null) {
            HTableUtils.scrollToRow(m_sortableTable, rowNumber, m_scrollPane.getViewport());
        }
    }

    public void scrollToSelection(SelectionModel sel) {
        // A new source object is used so that handleEvent does not drop these events as
        // self-originated. Type 1 queues the selection and type 7 then finalizes it and scrolls to
        // it.
        Object source = new Object();
        handleEvent(new FrameworkEvent(1, source, sel.getSelectionList()));
        handleEvent(new FrameworkEvent(7, source));
    }

    protected boolean isAutoExpand() {
        return autoExpand;
    }

    /**
     * Return the Border for this JComponent.
     *
     * @param rowCount - the number of selectable objects
     * @return the border, or null for none
     */
    protected Border getBorder(int rowCount) {
        return null;
    }

	/**
     * @return Component
     * @see ui.views.ParentComponentProvider#getParentComponent()
     */
    @Override
    public Component getParentComponent() {
        return parentComponent;
    }

    @Override
    public boolean isEmpty() {
        return getTableSize() == 0;
    }

	/**
	 * Clean up stale state and resources held by the enclosing AbstractSelectableTablePanel
	 */
	@Override
	public void cleanup() {
        SortableTable table = getTable();
		if (table != null) {
			JTableHeader tableHeader = table.getTableHeader();
            if (tableHeader instanceof AutoFilterTableHeader) {
				AutoFilterTableHeader aftHeader = (AutoFilterTableHeader) tableHeader;
                if (aftHeader.isAutoFilterEnabled()) {
                    aftHeader.clearFilters();
                }
			}
		}

		m_editorRenderers.clear();

        HShortcutManager.sharedInstance().unregisterShortcutTargets(this);

		if (getSelection() != null) {
            getSelection().removeEventListener(this);
            // The listener is removed twice, which covers it having been registered more than
            // once.
            getSelection().removeEventListener(this);
		}

		HTclEventBroker.sharedInstance().removeListener(this);

		clearTable();

        super.cleanup();
	}

    /**
     * @see java.awt.dnd.DropTargetListener#dragEnter(DropTargetDragEvent)
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // While a drag is over the table, a hover model stands in for the linked selection model.
        // dragExit and completeDrop each put a new SelectableListSelectionModel back.
        m_sortableTable.setSelectionModel(new HoverSelectionModel(this, m_sortableTable));
        repaint();
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dropActionChanged(DropTargetDragEvent)
     */
    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dragExit(DropTargetEvent)
     */
    @Override
    public void dragExit(DropTargetEvent dte) {
        m_sortableTable.setSelectionModel(new SelectableListSelectionModel(this, m_sortableTable));
        repaint();
    }

    /**
     * Accept drag.
     *
     * @param aEvent The drag event.
     * @param target the object under the drag location.
     */
    protected void acceptDrag(DropTargetDragEvent aEvent, Selectable target) {
        aEvent.acceptDrag(DnDConstants.ACTION_COPY);
        dropTargetObject = target;
        repaint();
    }

    /**
     * Reject drag and clear the current drop target.
     *
     * @param event the event.
     */
    protected void rejectDrag(DropTargetDragEvent event) {
        event.rejectDrag();
        dropTargetObject = null;
        repaint();
    }
    private void completeSuccessfulDrop(DropTargetDropEvent event) {
        // drop(Selectable, Collection) has already done the work at that point.
        event.acceptDrop(DnDConstants.ACTION_COPY);
        completeDrop(event, true);
    }

    private void completeFailedDrop(DropTargetDropEvent event) {
        event.rejectDrop();
        completeDrop(event, false);
    }

    private void completeDrop(DropTargetDropEvent event, boolean wasSuccessful) {
        // A fresh SelectableListSelectionModel replaces the hover model that dragEnter installed,
        // so rows selected during the hover are not kept.
        SelectableListSelectionModel selectionModel = new
            SelectableListSelectionModel(this, m_sortableTable);
        m_sortableTable.setSelectionModel(selectionModel);
        dropTargetObject = null;
        m_prevLocation = null;
        event.dropComplete(wasSuccessful);
        repaint();
    }

    /**
     * @see java.awt.dnd.DropTargetListener#drop(DropTargetDropEvent)
     */
    @Override
    public void drop(DropTargetDropEvent dtde) {
        Selectable dropTarget = getDropTarget(dtde.getLocation());
        Collection droppedList = getDropSource(dropTarget);
        // make sure (a) we have a source selection and (b) the source selection actually contains objects
        if (droppedList != null && droppedList.size() != 0) {
            drop(dropTarget, droppedList); // call the derived instance
            completeSuccessfulDrop(dtde);
        } else {
            completeFailedDrop(dtde);
        }
    }

    protected Collection getDropSource(final Selectable target) {
        // A drop outside any row has a null target, so it is always rejected.
        return (target != null) ? getDroppableItems(target) : null;
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dragOver(DropTargetDragEvent)
     */
    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        Point location = dtde.getLocation();

        // only re-evaluate the drag if the location has actually changed
        if (m_prevLocation == null || !location.equals(m_prevLocation)) {
            m_prevLocation = location;
            Selectable dropTarget = getDropTarget(location);
            Collection droppedList = getDropSource(dropTarget);
            if (droppedList == null || droppedList.size() == 0)
                rejectDrag(dtde); // reject drag if there is nothing to drop
            else
                acceptDrag(dtde, dropTarget);
        }
    }

    /**
     * Performs the drop. Derived classes implement the actual behavior.
     *
     * @param dropTarget - the object that was dropped on
     * @param droppedList - a collection of the objects being dropped.
     */
    protected void drop(Selectable dropTarget, Collection droppedList) {

    }

    /**
     * Get a (ordered) list of items to which the drop is being modified
     *
     * @param dropTarget The selectable object whose position will be changed
     * @return Collection Collection of selectable items that should be changed to have some position in relation to the dropTarget
     */
    protected Collection getDroppableItems(Selectable dropTarget) {
        return null;
    }

    /**
     * Rebuild each column in the table and sets cell renderers
     *
     * A new column will have its cell renderer inserted. Hidden columns are kept in sync
     * with the model. Zombie columns will be silently discarded.
     */
    private void rebuildColumns() {
        // Rebuilding reconciles three sets in order: the hidden columns, the visible columns, and
        // model identifiers not yet shown. Each identifier is removed from the map once handled,
        // so whatever remains at the end gets a new column.
        SortableTable table = getTable();
        // see if our table is being cleared. if so, we'll just skip now
        if (table.isClearPropertyAtStructureChange()) { // we're in the middle of a clear() call
            return;
        }

        // unlisten to the table header to prevent multiple calls from occurring
        TableHeaderPopupMenuInstaller columnInstaller = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
        // This throws NullPointerException if no header popup installer was ever attached to the
        // table. The listeners are uninstalled for the whole rebuild and are set up again only
        // through initColumnChooser at the end.
        columnInstaller.uninstallListeners();

        // Collect all identifiers
        Map identifiers = collectColumnIdentifiers();

        // Add or remove any columns that are identified as hidden (generally from default)
        Iterator hiddenIdentifiers = getHiddenColumnIDs(getTable()).iterator();
        while (hiddenIdentifiers.hasNext()) {
            Object hiddenColumnIdentifier = hiddenIdentifiers.next();
            assert (hiddenColumnIdentifier != null);
            int modelIndex = findColumnModelIndex(hiddenColumnIdentifier);
            TableColumn hiddenColumn = getHiddenTableColumn(getTable(), hiddenColumnIdentifier);
            // A hidden column whose identifier has left the model, or that has no stored
            // TableColumn, is briefly shown and then removed, so it is no longer hidden or
            // displayed.
            if (!identifiers.values().contains(hiddenColumnIdentifier) || hiddenColumn == null) {
                TableColumnChooser.showColumn(table, hiddenColumnIdentifier.toString(), -1, -1);
                table.removeColumn(hiddenColumn);
            } else if (hiddenColumn.getModelIndex() != modelIndex) {
                hiddenColumn.setModelIndex(modelIndex);
            }

            // Remove identifier from the list of all available columns
            identifiers.remove(modelIndex);
        }

        // Update or remove columns
        Enumeration columnIt = table.getColumnModel().getColumns();
        // Removing a column from the column model while this enumeration is open may disturb the
        // enumeration, so zombie columns are collected and removed after it.
        List zombieColumns = new ArrayList();
        while (columnIt.hasMoreElements()) {
            TableColumn column = (TableColumn) columnIt.nextElement();
            int modelIndex = findColumnModelIndex(column.getIdentifier());

            // Column model index of -1 signals a "zombie" column
            if (modelIndex >= 0) {
                if (modelIndex != column.getModelIndex()) {
                    column.setModelIndex(modelIndex);
                }
            } else {
                zombieColumns.add(column);
            }

            // Remove identifier from the list of all available columns
            identifiers.remove(modelIndex);
        }
        for (Object zombieColumn : zombieColumns) {
            table.removeColumn((TableColumn) zombieColumn);
        }

        // Add columns for the remaining identifiers
        Iterator nonHiddenIdentifiers = identifiers.keySet().iterator();
        while (nonHiddenIdentifiers.hasNext()) {
            Integer columnIndex = (Integer) nonHiddenIdentifiers.next();

            TableCellRenderer renderer = null;
            if (table instanceof ExtendedTable) {
                renderer = ((ExtendedTable) table).createTableColumnCellRenderer(columnIndex);
            } else if (table instanceof HTreeTable) {
                renderer = ((HTreeTable) table).createTableColumnCellRenderer(columnIndex);
            }

            // Create a simple column with a default width of 75
            table.addColumn(new TableColumn(columnIndex, 75, renderer, null));
        }

        // make sure we pass on the re-built table model to the column chooser
        initColumnChooser(table.getModel());
    }

    /**
     * Get the hidden table column for a column identifier.
     *
     * @param table A JTable
     * @param identifier the column identifier
     * @return the hidden TableColumn, or null if there is none
     * @see TableColumnChooser
     */
    public static TableColumn getHiddenTableColumn(JTable table, Object identifier) {
        // Hidden columns are stored as table client properties keyed by "TableColumnIdentifier:"
        // plus the identifier string.
        if (identifier == null)
            return null;

        // retrieve hidden column from table property list
        Object clientProperty = table.getClientProperty("TableColumnIdentifier:" + identifier.toString());
        if (clientProperty instanceof TableColumn) {
            return (TableColumn) clientProperty;
        } else {
            return null;
        }
    }

    /**
     * Get a list of hidden columns (by identifier).
     *
     * @param table A JTable
     * @return List of identifiers (Object) for each hidden columns
     * @see TableColumnChooser
     */
    public static List getHiddenColumnIDs(JTable table) {
        List hiddenIdentifiers = new ArrayList();

        // The hidden identifier list lives in the "HiddenIdentifiersList" client property. Null
        // entries and non-list values are skipped, and a copy is returned.
        Object clientProperty = table.getClientProperty("HiddenIdentifiersList");
        if (clientProperty instanceof List) {
            Iterator it = ((List) clientProperty).iterator();
            while (it.hasNext()) {
                Object identifier = it.next();
                if (identifier != null) {
                    hiddenIdentifiers.add(identifier);
                }
            }
        }
        return hiddenIdentifiers;
    }

    /**
     * Get the hidden table column with the given model index.
     *
     * @param table A JTable
     * @param modelIdx the model index of the column
     * @return the hidden TableColumn, or null if there is none
     * @see TableColumnChooser
     */
    public static TableColumn getHiddenTableColumn(JTable table, int modelIdx) {
        // retrieve hidden column from table property list
        Iterator it = getHiddenColumnIDs(table).iterator();
        while (it.hasNext()) {
            Object identifier = it.next();
            TableColumn hiddenColumn = getHiddenTableColumn(table, identifier);
            if (hiddenColumn != null && hiddenColumn.getModelIndex() == modelIdx) {
                return hiddenColumn;
            }
        }

        return null;
    }

    /**
     * Find the first column model index given the column identifier.
     *
     * @param columnIdentifier column identifier to look for
     * @return column model index of first found null identifier or -1 if not found
     */
    private int findColumnModelIndex(Object columnIdentifier) {
        // Get the list of all available columns in the table
        Map identifiers = collectColumnIdentifiers();

        // First return first found index
        Iterator indexIt = identifiers.keySet().iterator();
        while (indexIt.hasNext()) {
            int index = ((Integer) indexIt.next()).intValue();
            if (columnIdentifier != null) {
                if (columnIdentifier.equals(identifiers.get(index))) {
                    return index;
                }
            } else {
                // Returning the first null identifier column
                if (identifiers.get(index) == null) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Build a map of integer (model index) vs. column identifiers (Object)
     *
     * @return Map of column identifiers keyed by model index
     */
    private Map collectColumnIdentifiers() {
        // The keys are model column indexes. A column whose identifier and name are both null is
        // left out, so a lookup by a null identifier returns -1 unless such a column exists.
        Map identifiers = new HashMap();

        // Derive list of identifiers from table model.  Note that identifiers need not be unique..
        TableModel tableModel = getTable().getModel();
        for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++) {
            Object identifier = null;
            if (tableModel instanceof ColumnIdentifierTableModel) {
                identifier = ((ColumnIdentifierTableModel) tableModel).getColumnIdentifier(columnIndex);
            }

            // If no identifier was found, use column name as identifier
            if (identifier == null) {
                identifier = tableModel.getColumnName(columnIndex);
            }

            if (identifier != null) {
                identifiers.put(columnIndex, identifier);
            }
        }

        return identifiers;
    }

    public void tableChanged() {
        // Update the model - this table is using a sortable table model, get the TableModel
        // and fire a structure change event.
        SortableTableModel sortModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(getTable().getModel(), SortableTableModel.class);
        if (sortModel != null) {
            // A HEADER_ROW event signals a structure change, so the sort model rebuilds before the
            // columns are reconciled.
            sortModel.tableChanged(new TableModelEvent(sortModel, TableModelEvent.HEADER_ROW));
        }

        // Rebuild the columns and their cell renderers
        rebuildColumns();
    }

    /**
     * Set a flag to specify if the panel will auto expand when an object is selected but not in a visible panel.
     *
     * @param autoExpand
     */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /**
     * This will update the border and background color.
     * @param g the Graphics.
     */
    @Override
    public void paint(Graphics g) {
        // The border and background are recomputed on every paint, so getBorder must stay cheap
        // and free of side effects.
        setBorder(getBorder(m_sortableTable.getModel().getRowCount()));
        Color background = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
        // Set the background so there is not a white background, etc.
        if (m_scrollPane != null) {
            m_scrollPane.getViewport().setBackground(background);
        }
        setBackground(background);

        super.paint(g);
    }

    /*
     * Objects of selection events from other sources are collected and, when the active change is
     * finalized, made visible and scrolled to.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        // At most 50 objects are kept per active change. Once that many are pending, the type 7
        // branch below skips the make-visible and scroll work entirely and only clears the list.
        int _maxPendingObjects = 50;
        int type = event.getType();
        if ((type == 7) || (type == 85)) {
            this.repaint();
        }
        // Events this panel or its table raised itself are ignored after any repaint, which avoids
        // echoing its own selection back.
        if ((event.getSource() == this) || (event.getSource() == getTable())) {
            return;
        }

        if (type == 1) {
            for (Iterator iterator = ((Collection) event.getObject()).iterator(); iterator.hasNext();) {
                 Selectable selectable = (Selectable) iterator.next();
                 if (pendingSelectedObjects.size() < _maxPendingObjects) {
                    pendingSelectedObjects.add(selectable);
                 } else {
                    break;
                 }
            }
        } else if (type == 7) {
            if (pendingSelectedObjects.size() < _maxPendingObjects) {
                for (Iterator iterator = pendingSelectedObjects.iterator(); iterator.hasNext();) {
                    Selectable sel = (Selectable) iterator.next();
                    if (contains(sel)) {
                        // Make the added object visible if it does not have visibility set to false.
                        if (autoExpand) {
                            makeVisible(sel);
                        }

                        Integer row = getRowIndex(sel);

                        if (row != null) {
                            int r = row.intValue();

                            // Only the first matching row is recorded, so the view scrolls to the
                            // earliest pending object rather than the last.
                            if ((r >= 0) && (pendingScrollRow < 0)) {
                                pendingScrollRow = r;
                            }
                        }
                    }
                }
            }

            pendingSelectedObjects.clear();

            // Scroll to the first row that was selected
            if (pendingScrollRow >= 0 && autoExpand) {
                scrollToRow(pendingScrollRow);
            }

            // The scroll row is reset after every finalize, so it cannot leak into the next batch.
            pendingScrollRow = -1;
        } else if (type == 85) {
            m_sortableTable.repaint();
        }
    }

    /**
     * Tcl events are ignored by this panel.
     *
     * @param event the event.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // The check that this runs on the event dispatch thread is enforced only in
        // debug-licensed, regression or robot mode. In other modes an off-thread call goes on
        // silently.
        if (!SwingUtilities.isEventDispatchThread() && (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode())) {
            HSystem.throwException("Internal Error: tableChanged called in non-EDT thread");
        }
        // Only events from the filterable model update the label. Because getFilterableTableModel
        // returns null by default, this depends on a subclass supplying the model.
        if (e.getSource() == getFilterableTableModel() && m_rowCountLabel.isVisible()) {
            updateRowCountLabel();
        }
    }

    /** If set to false, the panel won't broadcast selection changes to the rest of the session. */
    public void setBroadcastSelectionChanges(boolean broadcast) {
        broadcastSelectionChanges = broadcast;
    }
    /** Return whether the panel broadcasts selection changes to the rest of the session.
     * Note that derived class decide whether to override this method. This is useful if they need to prevent
     * handleEvent from performing selection change logic.
     */
    public boolean isBroadcastingSelectionChanges() {
        return broadcastSelectionChanges;
    }

    public static boolean hasAbstractSelectableTableParent(Component c) {
        return ComponentFinder.hasAncestorOfClass(c, AbstractSelectableTablePanel.class);
    }

    public static AbstractSelectableTablePanel getAbstractSelectableTableParent(Component c) {
        return (AbstractSelectableTablePanel)ComponentFinder.findParentOfClass(c, AbstractSelectableTablePanel.class);
    }

    public void setColumnCustomizer(ColumnChooserCustomizer customizer) {
        columnCustomizer = customizer;
    }
    public ColumnChooserCustomizer getColumnCustomizer() {
        return columnCustomizer;
    }

    /**
     * Set fixed columns.
     *
     * @param fixedColumns model indexes of fixed columns.
     * @see ColumnChooserCustomizer
     */
    public void setFixedColumns(int[] fixedColumns) {
        // These setters dereference columnCustomizer, which is null until initColumnChooser or
        // setColumnCustomizer has run.
        columnCustomizer.setFixedColumns(fixedColumns);
    }

    /**
     * Set hidden columns.
     *
     * @param hiddenColumns model indexes of hidden columns
     * @see ColumnChooserCustomizer
     */
    public void setHiddenColumns(int[] hiddenColumns) {
        columnCustomizer.setHiddenColumns(hiddenColumns);
    }

    @Override
    public void initSTRComponentListener(Runnable runable) {
        strComponentListener = runable;
    }
    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectTableCommand(getTable(), m_lastStrMouseEvent, null);
    }

    protected Window getTopLevelWindow() {
        return (dockableBarHolder != null) ? dockableBarHolder.getFrame() : null;
    }


    /**
     * Ask the user to confirm selecting a very large number of objects, unless the
     * confirmation preference is turned off.
     *
     * @param totalSelections - number of items to be selected
     * @return false if the user did not confirm the selection, true otherwise
     */
    boolean confirmLargeSelection(int totalSelections) {
        // Confirmation is asked only above 125000 items and only while the preference is on. The
        // dialog can switch that preference off for later calls.
        if (totalSelections > 125000 && m_prefs.getPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true)) {
            String question = "Are you sure you want to select so many objects?";
            String message = "Are you sure you want to select " + Strings.commafyNumber(Integer.valueOf(totalSelections)) + " objects?";
            PreferenceConfirmDialog numberSelectedConfirmDialog = new PreferenceConfirmDialog(
                getTopLevelWindow(),
                JOptionPane.QUESTION_MESSAGE,
                message,
                "CONFIRM_SELECTION_TOO_MANY_OBJECTS",
                "Confirm Selection",
                false,
                RdiResource.AbstractSelectableTablePanel_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY);
            numberSelectedConfirmDialog.showDialog();
            if (!numberSelectedConfirmDialog.isOK()) {
                return false;
            }
        }
        return true;
    }

}
