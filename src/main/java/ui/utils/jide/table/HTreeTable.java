/*
 * Extends the JIDE tree table with filtering, saved column and sort preferences, hyperlink-aware
 * mouse handling, recording of user actions as robot commands, and scrolling that stops on cell
 * edges. Each constructor runs init after the superclass constructor, and setModel sends a
 * TreeTableModel through the quick filter field's display model before the table shows it. Expand,
 * collapse, toggle and model-change calls swap out a SelectableListSelectionModel for the duration
 * of the superclass call and then put it back. The STR fields are filled by mouse presses and
 * toggleRow, turned into a command by getRobotCommand and cleared by resetStrState.
 * eventInProgress is set while mouse and key events are processed, and fireTreeExpanded reads it.
 */
package ui.utils.jide.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.AbstractTableFilter;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RendererWrapper;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.grid.TreeTableUtils;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.StyledLabel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.SelectableListSelectionModel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.ButtonStateModel;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.HyperlinkUtilities;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.sdx.TableHeights;
import ui.utils.swing.AutoscrollSupport;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.SwingUtils;

public class HTreeTable extends TreeTable implements Autoscroll, Filterable, ResourceHolder, STRComponent, TableMenuListener, TableColumnPreferable {

    /**
     * Created on first use by getFilterField; installTreeModel makes the table show this field's
     * display model, so filtering sits between the tree model and the table.
     */
    protected QuickTableFilterField m_filterField;
    /**
     * getAutoscrollInsets and autoscroll both forward to this helper, which is built with this
     * table and the two inset values.
     */
    private AutoscrollSupport autoscrollSupport = new AutoscrollSupport(this,
            new Insets(20,0,20,0), new Insets(40,0,40,0));
    /**
     * Null while overridden methods run from the superclass constructor, before init creates it;
     * this is why setModel, applySortingPreference and sortChanged test it, and why setTreeModel
     * may create it first.
     */
    protected TablePreferenceSupport m_columnPrefKeeper;
    /**
     * Whatever HyperlinkUtilities.setHyperlinkState returned last time is passed back on the next
     * call; a non-null result means hyperlink handling took the event and the superclass never
     * sees it.
     */
    private ButtonStateModel hyperlinkState;
    private boolean hyperlinkEnabled = true;
    private boolean doubleClickEnabled = true;
    /**
     * Holds only the shift and ctrl bits seen by processEvent; handleMouseEvent forces the row
     * selection only when this is zero.
     */
    private int inputModifiers;
    public WeakHashMap preferredColumnWidths = new WeakHashMap();
    /**
     * True only while processMouseEvent or processKeyEvent is running, so fireTreeExpanded can
     * tell an expansion caused by user input from one made in code.
     */
    private boolean eventInProgress = false;
    /**
     * -1 means there is no checkbox column; installCheckBoxListener adds the model listener only
     * when an index has been set.
     */
    int checkBoxColumnIndex = -1;
    private boolean checkBoxColumnEnabled = false;
    /**
     * Created once and then reused each time the listener is installed.
     */
    TableModelListener checkBoxModelListener;
    private MouseEvent lastMouseEvent;
    /**
     * Added or removed by setAllowFirstColumnToMove; created as the last step of init.
     */
    private ZeroColumnPinner firstColumnMover;
    private HResource m_resource;
    /**
     * Together with m_lastStrKeyEvent, holds the input that getRobotCommand turns into a select
     * command; resetStrState clears both.
     */
    MouseEvent m_lastStrMouseEvent;
    KeyEvent m_lastStrKeyEvent;
    /**
     * Row indices that toggleRow stores after a user expands or collapses a row, with -1 meaning
     * none; while either is set, processMousePressedEvent records nothing until getRobotCommand
     * uses and clears them.
     */
    private int pendingExpandRowIndex = -1;
    private int pendingCollapseRowIndex = -1;
    /**
     * Set by initSTRComponentListener and handed to HSTRUtils.processSTREvent each time an action
     * is recorded.
     */
    private Runnable m_strRunnable;
    /**
     * Styles saved by beforeMenuAction so afterMenuAction can put them back; the two calls must
     * come in pairs.
     */
    private ElideStyle[] elideStyles;

    /**
     * Every constructor hands its arguments to the matching TreeTable constructor and then runs
     * init, so look-and-feel setup, the header, the transfer handler and the preference keeper are
     * installed only after the superclass has built its model.
     */
    public HTreeTable(HResource resource) {
        init(resource);
    }

    public HTreeTable(TableModel dm, HResource resource) {
        super(dm);

        init(resource);
    }

    public HTreeTable(Object[][] rowData, Object[] columnNames, HResource resource) {
        super(rowData, columnNames);

        init(resource);
    }

    public HTreeTable(Vector rowData, Vector columnNames, HResource resource) {
        super(rowData, columnNames);

        init(resource);
    }

    public HTreeTable(TableModel dm, TableColumnModel cm,
                      HResource resource) {
        super(dm, cm);

        init(resource);
    }

    public HTreeTable(TableModel dm, TableColumnModel cm,
                      ListSelectionModel sm, HResource resource) {
        super(dm, cm, sm);

        init(resource);
    }
    @Override
    public void removeColumn(TableColumn aColumn) {
        // When HTableUtils.shouldRemoveHiddenColumn refuses, the call does nothing and the column
        // stays in the column model.
        if (HTableUtils.shouldRemoveHiddenColumn(this, aColumn))
            super.removeColumn(aColumn);
    }
    /*
     * Enables word wrapping in the given renderer.  Renderer is assumed to be
     * a StyledLabel.
     */
    public void setLineWrapEnabled(TableCellRenderer renderer, boolean enabled, boolean limitRows) {
        if (!(renderer instanceof StyledLabel))
            throw new IllegalArgumentException("renderer must be a StyledLabel");

        StyledLabel label = (StyledLabel) renderer;
        // Turning wrap on also turns on row auto-resizing so rows can grow to fit the wrapped
        // text; turning wrap off leaves auto-resizing as it was.
        if (enabled)
            if (!isRowAutoResizes())
                setRowAutoResizes(true);

        label.setLineWrap(enabled);
        // limitRows caps wrapped labels at five rows; passing false does not reset a cap that was
        // set earlier.
        if (limitRows)
            label.setMaxRows(5);
        // The structure change is fired only when the innermost model is an AbstractTableModel,
        // and it makes the table rebuild its columns. The preference string is read before the
        // rebuild so that column layout can be restored afterwards; with any other model type the
        // renderer changes but nothing is refreshed.
        TableModel tableModel = TableModelWrapperUtils.getActualTableModel(getModel());
        if (tableModel instanceof AbstractTableModel) {
            String state = TableUtils.getTablePreferenceByName(this);
            ((AbstractTableModel) tableModel).fireTableStructureChanged();
            //Must re-apply the state
            TableUtils.setTablePreferenceByName(this, state);
        }
    }

    public void setLineWrapEnabled(int column, boolean enabled) {
        setLineWrapEnabled(column, enabled, true);
    }

    public void setLineWrapEnabled(int column, boolean enabled, boolean limitRows) {
        // The renderer is looked up at row 0 only, so this assumes every row of the column uses
        // the same StyledLabel renderer; any other renderer type causes an IllegalStateException.
        TableCellRenderer renderer = getCellRenderer(0, column);
        if (renderer instanceof StyledLabel) {
            setLineWrapEnabled(renderer, enabled, limitRows);
        } else {
            throw new IllegalStateException("looking for a StyledLabel renderer at column "+column);
        }
    }

    private void init(HResource resource) {
        setColumnAutoResizable(true);
        // Scale the indent and left margin.
        setLeftMargin(SwingUtils.scaleSize(getLeftMargin()));
        setIndent(SwingUtils.scaleSize(getIndent()));

        // Tree tables use the 2007 output format
        putClientProperty("ExcelOutputFormat:", "2007");

        // The look and feel that isSyntheticaLNF detects gets horizontal lines without tree lines
        // and a row height of at least 15 pixels, or the JXTable.rowHeight default when that is
        // larger; any other look and feel gets tree lines, no horizontal lines and 2 pixels of
        // horizontal spacing between cells.
        if (HLookAndFeel.isSyntheticaLNF()) {
            setShowTreeLines(false);
            setShowHorizontalLines(true);
            setRowHeight(Math.max(15, UIManager.getInt("JXTable.rowHeight")));
        } else {
            setShowTreeLines(true);

            setIntercellSpacing(new Dimension(2, 0));

            setShowHorizontalLines(false);
        }
        setShowVerticalLines(true);

        // With auto-resize off, columns keep their widths and the table scrolls sideways instead
        // of squeezing them.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setSortable(true);
        setSelectRowWhenToggling(false);
        HTableUtils.setDefaultHeaderRenderer(this);
        HTableUtils.setupColors(this);
        // This standard JTable client property makes an edit end when focus leaves the table.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Created here because the keeper needs the finished table; any setModel calls made by the
        // superclass constructor ran without it.
        m_columnPrefKeeper = createTableColumnPreferenceKeeper();

        new ColumnResizeListener(this);

        // In SDX mode the custom header is not installed, and TableHeights configures the table
        // further down instead.
        if (!HSystem.isSDXMode()) {
            installTableHeader();
        }

        setTransferHandler(new TreeTableTransferHandler(this));

        if (HSystem.isSDXMode()) {
            TableHeights.configureTable(this);
        }
        // setResource may also give the table a name, which the component registration on the next
        // line can then see.
        setResource(resource);
        HSTRUtils.registerComponent(this);
        // Created last, after the header and model exist; setAllowFirstColumnToMove relies on it
        // being non-null.
        firstColumnMover = new ZeroColumnPinner(this);
    }

    private void installTableHeader() {
        setTableHeader(new TreeTableHeader(this, this));
    }

    public void setAllowFirstColumnToMove(boolean onoff) {
        // true removes the pinner so the first column can be dragged; false adds it back.
        if (onoff)
            firstColumnMover.remove();
        else
            firstColumnMover.add();
    }

    /**
     * Returns x as the column and y as the row, matching Point's (x, y) order. Returns null when
     * either lead index is out of range, for example -1 when nothing is selected; paintCellOverlay
     * relies on this.
     */
    final Point getLeadSelectionCell() {
        int row = getSelectionModel().getLeadSelectionIndex();
        int col = getColumnModel().getSelectionModel().getLeadSelectionIndex();
        if (row < 0 || row >= getRowCount() || col < 0 || col >= getColumnCount())
            return null;

        return new Point(col, row);
    }

    /**
     * Null by default; subclasses return their own key. This is called from init through
     * createTableColumnPreferenceKeeper, so an override runs before the subclass's own fields are
     * set.
     */
    public String getTableColumnPreferenceKey() {
        return null;
    }

    public boolean hasTableColumnPreference() {
        return m_columnPrefKeeper.hasTableColumnPreference();
    }

    public boolean loadTableColumnPreference() {
        return m_columnPrefKeeper.loadTableColumnPreference();
    }

    /**
     * Creates the preference keeper for this table
     *
     * @return the preference keeper
     */
    protected TablePreferenceSupport createTableColumnPreferenceKeeper() {
        return new TablePreferenceSupport(this, getTableColumnPreferenceKey());
    }

    public TablePreferenceSupport getTableColumnPreferenceKeeper() {
        return m_columnPrefKeeper;
    }

    protected TableCellRenderer createCellRenderer() {
       return new ElidingTreeCellRenderer(this);
    }

    // Editing is not started by control- or shift-clicks.
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean toggleSelect = e instanceof InputEvent && ((InputEvent) e).isControlDown();
        boolean rangeSelect = e instanceof InputEvent && ((InputEvent) e).isShiftDown();
        // Because of short-circuiting, super.editCellAt is not even called for a ctrl or shift
        // click, so such clicks go only to selection and the method returns false.
        return !toggleSelect && !rangeSelect &&
                super.editCellAt(row, column, e);
    }

    /*
     * force the table to have the specified number of visible rows.
     */
    public void setVisibleRowCount(int rowCount) {
        // Height is rowCount times the current uniform row height, for example 10 rows of 20
        // pixels gives 200; width stays as it was, and varied row heights are ignored.
        setPreferredScrollableViewportSize(new Dimension(getPreferredScrollableViewportSize().width, rowCount * getRowHeight()));
    }

    @Override
    public QuickTableFilterField getFilterField() {
        // Built on first access; installTreeModel calls this, so every tree model set on the table
        // is wrapped by the filter field.
        if (m_filterField == null) {
            m_filterField = createFilterField();
        }
        return m_filterField;
    }

    @Override
    public void addFilter(Filter filter) {
        // When there is no display model yet, adding, removing or clearing filters does nothing.
        if (getFilterableTableModel() != null)
            getFilterableTableModel().addFilter(filter);
    }

    @Override
    public void removeFilter(Filter filter) {
        if (getFilterableTableModel() != null)
            getFilterableTableModel().removeFilter(filter);
    }

    @Override
    public void clearFilters() {
        if (getFilterableTableModel() != null)
            getFilterableTableModel().clearFilters();
    }

    protected QuickTableFilterField createFilterField() {
        // The field starts with an empty DefaultTableModel; installTreeModel later gives it the
        // real model through setTableModel.
        return new TreeTableFilterField(this, new DefaultTableModel());
    }

    public void setAutoColumnFilterEnabled(boolean enabled) {
        // Has an effect only when the installed header is an AutoFilterTableHeader; with any other
        // header the call is ignored.
        if (getTableHeader() instanceof AutoFilterTableHeader)
            ((AutoFilterTableHeader) getTableHeader()).setAutoFilterEnabled(enabled);
    }

    /**
     * Returns the columns to be hidden by default.
     *
     * @return the column indices to hide by default, or null for none
     */
    public int[] getDefaultHiddenColumns() {
        // setTreeModel consults this only when no saved column preference exists; null or an empty
        // array hides nothing.
        return null;
    }

    /**
     * The tree model is given to the filter field and the table is set to the field's display
     * model, so the chain is tree model, then filter, then the sortable wrapper that setSortable
     * adds. Passing null for searching indices clears any column restriction the field held.
     */
    private void installTreeModel(TreeTableModel ttm) {
        TableModel model = ttm;
        if (model != null) {
            QuickTableFilterField ffield = getFilterField();
            if (ffield != null) {
                ffield.setTableModel(model);
                ffield.setSearchingColumnIndices(null);
                model = ffield.getDisplayTableModel();
            }
        }
        super.setModel(model);
        // Runs after super.setModel so the sortable wrapper exists; it is then told to always sort
        // with comparators.
        setSortable(true);
        if (getModel() instanceof SortableTableModel) {
            ((SortableTableModel)getModel()).setAlwaysUseComparators(true);
        }
    }

    /**
     * The Filterable form of setModel: the model must be a TableModel.
     */
    public void setModel(Object model) {
        // A non-TableModel argument causes a ClassCastException here.
        setModel((TableModel) model);
    }

    /**
     * Sets the renderer of cells whose column class has no renderer of its own; null puts back
     * the table's plain default.
     */
    public void setDefaultCellRenderer(TableCellRenderer renderer) {
        // Sets the renderer for Object.class, which JTable uses for any column class that has no
        // renderer of its own.
        setDefaultRenderer(Object.class, renderer != null ? renderer : new javax.swing.table.DefaultTableCellRenderer.UIResource());
    }

    public void setModel(TableModel dataModel) {
        // Tree models take the setTreeModel path, which covers the filter field, saved preferences
        // and default hidden columns. Other models are set directly between setPrefLoading(true)
        // and setPrefLoading(false), the same flag ignoreColumnPreferenceChanges sets, so column
        // changes made during the swap are ignored.
        if (dataModel instanceof TreeTableModel)
            setTreeModel((TreeTableModel) dataModel);
        else {
            if (m_columnPrefKeeper != null)
                m_columnPrefKeeper.setPrefLoading(true);
            super.setModel(dataModel);
            setSortable(true);

            if (getModel() instanceof SortableTableModel) {
                ((SortableTableModel)getModel()).setAlwaysUseComparators(true);
            }

            if (m_columnPrefKeeper != null)
                m_columnPrefKeeper.setPrefLoading(false);
        }
        // Runs for both kinds of model, so a saved sort order is reapplied whenever the model is
        // replaced.
        applySortingPreference();
    }

    /**
     * Applies the sort columns the keeper remembered, but only when the table is sortable and a
     * list was saved.
     */
    public void applySortingPreference() {
        if (m_columnPrefKeeper != null && isSortable()) {
            List colList = m_columnPrefKeeper.recallColumnList();
            if (colList != null) {

                // invalidate column list if any of preferred columns are out of range
                for (Object aColList : colList) {
                    ISortableTableModel.SortItem sortItem = (ISortableTableModel.SortItem) aColList;
                    // One out-of-range column drops the whole list: a saved sort on column 7 with
                    // a 5-column model applies no sorting at all, instead of a partial sort.
                    if (sortItem.getColumn() >= getSortableTableModel().getColumnCount()) {
                        colList = null;
                        break;
                    }
                }

                if (colList != null)
                    getSortableTableModel().setSortingColumns(colList);
            }
        }
    }

    /**
     * Each sort change is saved through the keeper, so the next applySortingPreference restores
     * it.
     */
    public void sortChanged(SortEvent e) {
        super.sortChanged(e);
        if (m_columnPrefKeeper != null) {
            m_columnPrefKeeper.rememberColumnList(getSortableTableModel().getSortingColumns());
        }
    }

    private void setTreeModel(TreeTableModel model) {

        // May run from the superclass constructor before init, so the keeper is created here if it
        // does not exist yet.
        if (m_columnPrefKeeper == null)
            m_columnPrefKeeper = createTableColumnPreferenceKeeper();

        // Disable preference loading when the model is first loaded.
        m_columnPrefKeeper.setPrefLoading(true);
        installTreeModel(model);
        m_columnPrefKeeper.setPrefLoading(false);
        // If no preference, hide the default hidden
        if (m_columnPrefKeeper.hasTableColumnPreference())
            m_columnPrefKeeper.loadTableColumnPreference();
        else {
            int[] defaultHiddenCols = getDefaultHiddenColumns();
            if (defaultHiddenCols != null && defaultHiddenCols.length > 0) {
                m_columnPrefKeeper.setPrefLoading(true);
                HTableUtils.setDefaultHiddenColumns(this, defaultHiddenCols);
                m_columnPrefKeeper.setPrefLoading(false);
            }
        }
    }

    public void setFiltersApplied(boolean applied) {
        // An active edit is committed first, or cancelled if the editor refuses to stop (for
        // example on an invalid value), so filtering never runs under an open editor.
        if (isEditing()) {
            if (!getCellEditor().stopCellEditing())
                getCellEditor().cancelCellEditing();
        }
        IFilterableTableModel tableModel = getFilterField().getDisplayTableModel();
        if (tableModel != null)
            tableModel.setFiltersApplied(applied);
    }

    /**
     * Returns null when filters are off or paused, or when the row for libRoot is not expandable.
     * Otherwise returns the Selectable objects for the root row's children, taken from the
     * enclosing SelectableTreeTablePanel, which must exist.
     */
    public Collection filterChildren(Selectable libRoot) {
        IFilterableTableModel tableModel = getFilterField().getDisplayTableModel();
        if (tableModel == null || !tableModel.isFiltersApplied() || tableModel.isFilteringPaused())
            return null;
        SelectableTreeTablePanel ttp =
                (SelectableTreeTablePanel) SwingUtilities.getAncestorOfClass(SelectableTreeTablePanel.class, this);
        assert ttp != null;

        // Get root row and children
        Row rootRow = getRowAt(ttp.getRowIndex(libRoot));

        if (rootRow instanceof ExpandableRow) {
            ExpandableRow root = (ExpandableRow) rootRow;
            ArrayList filteredChildren = new ArrayList(root.getChildrenCount());

            Iterator children = root.getChildren().iterator();
            while (children.hasNext()) {
                Object item = children.next();
                // Each child is mapped from its view row index to the innermost model row, because
                // the panel looks objects up by model row; children with no object are left out.
                int malRowNumber = item instanceof Row ? getRowIndex((Row) item) : -1;
                int actualRowNumber = TableModelWrapperUtils.getActualRowAt(getModel(), malRowNumber);
                Selectable selectable = ttp.getObject(actualRowNumber);
                if (selectable != null)
                    filteredChildren.add(selectable);
            }
            return filteredChildren;
        }
        return null;
    }

    public void searchTextChanged(PropertyChangeEvent evt) {

    }

    /**
     * Creates the filter field if needed; the returned display model may still be null.
     */
    public IFilterableTableModel getFilterableTableModel() {
        QuickTableFilterField ffield = getFilterField();
        assert (ffield != null && ffield.getTextField() != null);
        return ffield.getDisplayTableModel();
    }

    /**
     * Counts rows of the display model in which at least one column value passes the quick filter.
     * The break stops at the first matching column, so each row counts once: in 3 rows where row 1
     * matches in columns 0 and 2, the result is 1. The filter's row and column are set before each
     * test because AbstractTableFilter reads them. Returns 0 when the filter is not an
     * AbstractTableFilter.
     */
    public int getMatchCount() {
        int matchCount = 0;
        QuickTableFilterField ffield = getFilterField();
        IFilterableTableModel tableModel = ffield != null ? ffield.getDisplayTableModel() : null;
        Filter filter = ffield != null ? ffield.getFilter() : null;
        if (filter instanceof AbstractTableFilter && tableModel != null) {
            for (int row = 0; row < tableModel.getRowCount(); row++) {
                for (int col = 0; col < tableModel.getColumnCount(); col++) {
                    ((AbstractTableFilter) filter).setColumnIndex(col);
                    ((AbstractTableFilter) filter).setRowIndex(row);
                    if (!filter.isValueFiltered(tableModel.getValueAt(row, col))) {
                        matchCount++;
                        break;
                    }
                }
            }
        }
        return matchCount;
    }

    public int getActualRowAt(int row) {
        // Converts a view row into a row of the innermost model by unwrapping every model wrapper.
        return TableModelWrapperUtils.getActualRowAt(getModel(), row);
    }

    /**
     * Returns the actual column index for the specified column view at {@code columnIndex}.
     *
     * @param columnIndex column index in the view coordinate.
     * @return column index in the model coordinate.
     */
    public int getActualColumnAt(int columnIndex) {
        return TableModelWrapperUtils.getActualColumnAt(getModel(), columnIndex);
    }

    /**
     * Gets the cell coordinates of the cell under the mouse.
     *
     * @return the cell as (column, row), or (-1, -1) if the pointer location is unknown.
     */
    public Point getCellUnderCursor() {
        Point mouseLocation = SwingUtils.getPointerLocation(this);
        // columnAtPoint and rowAtPoint return -1 off the table, so a pointer below the last row
        // gives a valid column with row -1.
        return mouseLocation != null ?
                new Point(columnAtPoint(mouseLocation), rowAtPoint(mouseLocation)) :
                new Point(-1, -1);
    }

    public void setHyperlinkEnabled(boolean hyperlinkEnabled) {
        this.hyperlinkEnabled = hyperlinkEnabled;
    }

    public boolean isHyperlinkEnabled() {
        return hyperlinkEnabled;
    }

    /** Whether a double click on a row is handled by the table's subclasses. */
    public void setDoubleClickEnabled(boolean doubleClickEnabled) {
        this.doubleClickEnabled = doubleClickEnabled;
    }

    public boolean isDoubleClickEnabled() {
        return doubleClickEnabled;
    }

    /**
     * The last event and the in-progress flag are set before any handling. Right-button events go
     * to processRightMouseEvent first. When hyperlinks are enabled and hyperlink handling takes
     * the event, the superclass never sees it, so no selection or editing happens on a hyperlink.
     */
    protected void processMouseEvent(MouseEvent e) {
        lastMouseEvent = e;
        eventInProgress = true;
        if (SwingUtilities.isRightMouseButton(e)) {
            processRightMouseEvent(e);
        }
        if (!isHyperlinkEnabled()
                || ((hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, hyperlinkState)) == null)) {
            super.processMouseEvent(e);
        }
        eventInProgress = false;
    }

	/*
	 * Hook for subclasses to handle right mouse events.
	 */
    protected void processRightMouseEvent(MouseEvent e) {
    }

    /**
     * Sets the same flag as mouse handling, so expansions made from the keyboard also count as
     * user expansions in fireTreeExpanded.
     */
    protected void processKeyEvent(KeyEvent e) {
        eventInProgress = true;
        super.processKeyEvent(e);
        eventInProgress = false;
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        try {
            // Motion events pass through the same hyperlink gate as clicks. An index error is
            // reported with the concrete class name and then thrown again.
            if (!isHyperlinkEnabled() || ((hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, hyperlinkState)) == null)) {
                super.processMouseMotionEvent(e);
            }
        } catch (ArrayIndexOutOfBoundsException aioe) {
            System.err.println("ArrayIndexOutOfBounds in " + getClass());
            throw aioe;
        }
    }

    public MouseEvent getLastMouseEvent() {
        return lastMouseEvent;
    }

    /**
     * Records a mouse press for STR. A pending expand or collapse from toggleRow is left untouched
     * so getRobotCommand reports it, and no selection is recorded on top of it.
     */
    public void processMousePressedEvent(final MouseEvent e) {
        if (pendingExpandRowIndex != -1 || pendingCollapseRowIndex != -1)
            return;

        // Pressing a mouse button disables pending expand or collapse operations
        resetStrState();

        // If the enclosing selectable table panel shows its own popup, nothing is recorded.
        // Otherwise the popup press is recorded later on the event thread through invokeLater.
        if (SwingUtils.isPopupTrigger(e)) {
            // Don't record popups that are handled internally
            if (AbstractSelectableTablePanel.hasAbstractSelectableTableParent((Component) e.getSource())) {
                AbstractSelectableTablePanel p = AbstractSelectableTablePanel.getAbstractSelectableTableParent((Component) e.getSource());
                if (p != null && p.hasPopup()) {
                    resetStrState();
                    return;
                }
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_lastStrMouseEvent = e;
                    HSTRUtils.processSTREvent(m_strRunnable, false);
                }
            });
            return;
        }

        // Ignore clicks outside of a table row.
        if (rowAtPoint(e.getPoint()) == -1) return;

        // Clear the state for double-clicks
        if (SwingUtils.isDoubleClick(e)) {
            resetStrState();
            return;
        }

        m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(m_strRunnable, false);
    }

	public void paintCellOverlay(Graphics g, Component renderer, int row, int column, Rectangle bounds){
		super.paintCellOverlay(g, renderer, row, column, bounds);

        // Only for the selected lead cell, and not under the look and feel isSyntheticaLNF
        // detects: a white dashed rectangle inset by one pixel and a magenta one on the bounds.
        // Drawing happens on a copy of the Graphics, so the colour changes do not reach later
        // painting.
        if (isRowSelected(row) && !HLookAndFeel.isSyntheticaLNF()) {
            Point lead = getLeadSelectionCell();
            if (lead != null && lead.y == row && lead.x == column) {
                // Paint marching ants on the lead cell for a visual cue.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setColor(Color.white);
                BasicGraphicsUtils.drawDashedRect(g2, bounds.x+1, bounds.y+1, bounds.width-2, bounds.height-2);
                g2.setColor(Color.magenta);
                BasicGraphicsUtils.drawDashedRect(g2, bounds.x, bounds.y, bounds.width, bounds.height);
                g2.dispose();
            }
        }
	}

    protected void processEvent(AWTEvent evt) {
        if (evt instanceof InputEvent) {
            // Only the shift and ctrl bits are kept. Mouse events get keyCode 0, so the Home, End
            // and A checks below apply only to key events. With shift and ctrl both down, the mask
            // differs from CTRL_DOWN_MASK and none of the special cases apply.
            int modifiers = ((InputEvent) evt).getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
            if (modifiers == KeyEvent.CTRL_DOWN_MASK) {
                int keyCode = evt instanceof KeyEvent ? ((KeyEvent) evt).getKeyCode() : 0;
                // Ctrl+Home and Ctrl+End are published as no modifiers. A Ctrl+A key press is
                // logged as a typed control-key robot command when HRobotUtils produces a valid
                // one.
                if (keyCode == KeyEvent.VK_HOME || keyCode == KeyEvent.VK_END)
                    modifiers = 0;
                else if (evt.getID() == KeyEvent.KEY_PRESSED && keyCode == KeyEvent.VK_A) {
                    // Control-a should be recorded in the STR file with select and type modes
                    HSTRUtils.processFocusOwner();
                    String cmd = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char) keyCode));
                    if (Strings.isValid(cmd))
                        HSTRUtils.log( HRobotUtils.construct(cmd, null));
                }
            }
            // The client property is set only when the combination changes, so listeners are not
            // notified on every event.
            if (modifiers != inputModifiers) {
                inputModifiers = modifiers;
                putClientProperty("PlanAhead.inputModifierKeys", modifiers);
            }
        }
        super.processEvent(evt);
    }

    public boolean isEmpty() {
        return getRowCount() == 0;
    }

    protected Comparator createRowComparator() {
        return null;
    }

    protected ISortableTableModel createSortableTableModel(TableModel model) {
        Comparator rowComparator = createRowComparator();
        // When a subclass returns a comparator from createRowComparator, rows are sorted by
        // TreeTableComparatorModel; otherwise the superclass's sortable model is used.
        return rowComparator != null ? new TreeTableComparatorModel(this, model, rowComparator) : super.createSortableTableModel(model);
    }

    protected void handleMouseEvent(MouseEvent e) {
        super.handleMouseEvent(e);

        // After normal handling, an unconsumed plain left press inside the visible area with drag
        // enabled selects just the row under the pointer if it was not selected, so a drag that
        // follows works on that row rather than on the old selection.
        if (!e.isConsumed()
                && inputModifiers == 0
                && getDragEnabled()
                && e.getID() == MouseEvent.MOUSE_PRESSED
                && getVisibleRect() != null
                && getVisibleRect().contains(e.getPoint())
                && (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
            int row = rowAtPoint(e.getPoint());
            if (row >= 0 && !isRowSelected(row))
                setRowSelectionInterval(row, row);
        }
    }

    public void tableChanged(TableModelEvent e) {
        // The selection model is swapped around the superclass update. With auto-resizing rows, a
        // height array whose length no longer matches the row count (for example 10 heights for 12
        // rows) is cleared so the superclass rebuilds it.
        removeRolloverEditor();
        ListSelectionModel selectionModel = prepareSelectionModel();

        if (isRowAutoResizes()) {
            // Use this to determine the validity of the internal row height array
            if (getRowHeights().getRowHeights().length != getRowCount())
                setRowHeights(null);
        }
        super.tableChanged(e);
        restoreSelectionModel(selectionModel);
    }

    public boolean collapseRow(final int rowIndex) {
        ListSelectionModel selectionModel = prepareSelectionModel();
        boolean collapsed = super.expandRow(rowIndex, false);
        restoreSelectionModel(selectionModel);
        return collapsed;
    }

    public void collapseRow(final int rowIndex, boolean delayInEventThread) {
        // Off the event thread with delayInEventThread true, the call runs on the event thread
        // through invokeAndWait and this thread waits for it; any exception, including one thrown
        // by the call itself, is swallowed. Otherwise the call runs on the current thread.
        if (delayInEventThread && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        collapseRow(rowIndex);
                    }
                });
            } catch (Exception ignore) {
            }
        } else {
            collapseRow(rowIndex);
        }
    }

    /**
     * The one-argument form always expands with expandAll set to true.
     */
    public boolean expandRow(int rowIndex) {
        ListSelectionModel selectionModel = prepareSelectionModel();
        boolean expanded = super.expandRow(rowIndex, true);
        restoreSelectionModel(selectionModel);
        return expanded;
    }

    @Override
    public boolean expandRow(int rowIndex, boolean expandAll) {
        ListSelectionModel selectionModel = prepareSelectionModel();
        boolean expanded = super.expandRow(rowIndex, expandAll);
        restoreSelectionModel(selectionModel);
        return expanded;
    }

    public void expandRow(final int rowIndex, final boolean expandAll, boolean delayInEventThread) {
        // Uses the same invokeAndWait pattern as collapseRow, with exceptions swallowed.
        if (delayInEventThread && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        expandRow(rowIndex, expandAll);
                    }
                });
            } catch (Exception ignore) {
            }
        } else {
            expandRow(rowIndex, expandAll);
        }
    }
    /**
     * Preserves selection from being destroyed by the toggleRow() method.
     *
     *
     * @param row a Row
     * @return the result of the superclass toggleRow()
     */
    protected boolean toggleRow(Row row) {
        // After the toggle, a row still in view has its other STR state cleared and its index
        // stored as a pending expand or collapse, chosen from its state after the toggle;
        // processSTREvent then reports it.
        ListSelectionModel selectionModel = prepareSelectionModel();
        boolean changed = super.toggleRow(row);
        restoreSelectionModel(selectionModel);
        if (row instanceof Expandable) {
            Expandable expandable = (Expandable) row;
            int rowIndex = getRowIndex(row);
            if (rowIndex >= 0) {
                resetStrState();
                if (expandable.isExpanded())
                    pendingExpandRowIndex = rowIndex;
                else
                    pendingCollapseRowIndex = rowIndex;
                HSTRUtils.processSTREvent(m_strRunnable, true);
            }
        }
        return changed;
    }

    protected void loadTableRowSettings(boolean restoreRecordedHeights) {
        // Loading row settings gets the same selection-model swap as expand and collapse.
        ListSelectionModel selectionModel = prepareSelectionModel();
        super.loadTableRowSettings(restoreRecordedHeights);
        restoreSelectionModel(selectionModel);
    }

    /**
     * Temporarily replaces a selectable selection model with an immutable one.
     *
     * @return the real selection model
     */
    private ListSelectionModel prepareSelectionModel() {
        // Only a SelectableListSelectionModel is replaced, by
        // HTableUtils.IMMUTABLE_SELECTION_MODEL; the original is returned in every case. Each call
        // must be followed by restoreSelectionModel with that value, which reinstalls it only if
        // it was the selectable kind.
        ListSelectionModel original = getSelectionModel();
        if (original instanceof SelectableListSelectionModel)
            setSelectionModel(HTableUtils.IMMUTABLE_SELECTION_MODEL);
        return original;
    }

    /*
     * Restores the selection model replaced by prepareSelectionModel().
     */
    private void restoreSelectionModel(ListSelectionModel propagator) {
        if (propagator instanceof SelectableListSelectionModel)
            setSelectionModel(propagator);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Outline the editable cell under the pointer.
        final Point mouseLocation = SwingUtils.getPointerLocation(this);
        if (mouseLocation != null) {
            final int mouseOverRow = rowAtPoint(mouseLocation);
            final int mouseOverColumn = columnAtPoint(mouseLocation);
            if (mouseOverRow >= 0 && mouseOverRow < getRowCount() && mouseOverColumn >= 0 && mouseOverColumn < getColumnCount()) {
                if (isCellEditable(mouseOverRow, mouseOverColumn)) {
                    Rectangle r = getCellRect(mouseOverRow, mouseOverColumn, true);
                    // Make the overlay smaller to max the border visible
                    if (r != null) {
                        r.setBounds(r.x, r.y, r.width - 1, r.height - 1);
                        g.setColor(Color.black);
                        ((Graphics2D) g).draw(r);
                    }
                }
            }
        }
    }

    protected void paintComponent(Graphics g) {
        // Colour preferences are applied before every paint, so preference changes show on the
        // next repaint.
        HTableUtils.applyColorPreferences(this);
        super.paintComponent(g);
    }

    public HTreeTableModel getTreeTableModel() {
        TableModel tm = (TableModel) super.getTreeTableModel();
        // Returns null when the model is not an HTreeTableModel; isNode and sizeAllColumns use the
        // result without checking for null.
        return tm instanceof HTreeTableModel ? (HTreeTableModel) tm : null;
    }

    public TableColumn getTableColumn(int col) {
        return HTableUtils.getTableColumn(this, col);
    }

    /**
     * Hides the column.
     *
     * @param col column index in view coordinates
     */
    public void hideColumn(int col) {
        TableColumnChooser.hideColumns(this, new int[]{col});
    }

    public void makeVisible(Expandable expandable) {
        // Works from the root down: each ancestor is handled first, then its parent is expanded
        // with expandAll true, which also expands that parent's other descendants. Null does
        // nothing, and an item with no parent expands nothing.
        if (expandable == null)
            return;
        Expandable parent = expandable.getParent();
        if (parent != null) {
            makeVisible(parent);
            int rowIndex = getRowIndex((Row) parent);
            if (rowIndex >= 0)
                expandRow(rowIndex, true);
        }
    }

    public Insets getAutoscrollInsets() {
        return autoscrollSupport.getAutoscrollInsets();
    }

    public void autoscroll(Point cursorLocn) {
        autoscrollSupport.autoscroll(cursorLocn);
    }

    public String getToolTipText(MouseEvent event) {
        // No tooltips in robot mode. The skip_tip_scrub client property sends the request straight
        // to the superclass instead of through HTableUtils.
        if (HSystem.isRobotMode())
            return null;

        if (Boolean.TRUE.equals(getClientProperty("skip_tip_scrub")))
            return super.getToolTipText(event);

        return HTableUtils.getToolTipText(this, event);
    }

    public JToolTip createToolTip() {
        JToolTip tip = new CustomToolTip();
        tip.setComponent(this);

        return HTableUtils.customizeToolTip(this, tip);
    }

    public Point getToolTipLocation(MouseEvent event) {
        // Moves the tooltip over the cell text. The offset starts at -1, adds level times indent
        // for a tree cell and then the icon width plus the gap. For example, level 2, indent 16, a
        // 16-pixel icon and a gap of 4 give -1 + 32 + 20 = 51 pixels right of the cell's left
        // edge.
        if (HTableUtils.getToolTipLocation(this, event) == null)
            return null;

        Point p = event.getPoint(); // in local coordinates
        final int row = rowAtPoint(p);
        final int col = columnAtPoint(p);
        Row fileRow = getRowAt(row);
        Point result = getCellRect(p).getLocation();

        Component comp = prepareRenderer(getCellRenderer(row, col), row, col);
        int offset = -1;
        // Unwrap the tree panel to reach the actual renderer.
        if (comp instanceof TreeExpandablePanel) {
            comp = ((RendererWrapper) comp).getActualRenderer();
            offset += fileRow.getLevel() * getIndent(); // indent for nesting level
        }
        if (comp instanceof JLabel) {
            JLabel label = (JLabel) comp;
            Icon icon = label.getIcon();
            // add the icon extents
            if (icon != null) offset += icon.getIconWidth() + label.getIconTextGap();
        }
        // move the X location to be over the text
        result.move(offset + result.x, result.y);

        return result;
    }

    public boolean isNode(int row) {
        // True when the row has children; the row index is read by the HTreeTableModel, and any
        // other model type causes a NullPointerException.
        return !getTreeTableModel().getRowAt(row).getChildren().isEmpty();
    }

    public void setCheckBoxColumnIndex(int checkBoxColumnIndex) {
        this.checkBoxColumnIndex = checkBoxColumnIndex;
    }

    public int getCheckBoxColumnIndex() {
        return checkBoxColumnIndex;
    }

    /**
     * setCheckBoxColumnIndex must be called first, because installing the listener checks the
     * index at this moment. Enabling also asserts that the innermost model is a HeaderStyleModel.
     */
    public void setCheckBoxColumnEnabled(boolean checkBoxColumnEnabled) {
        this.checkBoxColumnEnabled = checkBoxColumnEnabled;
        if (checkBoxColumnEnabled) {
            assert (TableModelWrapperUtils.getActualTableModel(getModel()) instanceof HeaderStyleModel);
            installCheckBoxListener();
        }
    }

    private void installCheckBoxListener() {
        // The model listener is added only when an index is set, but the header mouse adapter is
        // inserted in either case, using checkBoxColumnIndex as the insert position.
        if (checkBoxColumnEnabled && checkBoxColumnIndex != -1) {
            if (checkBoxModelListener == null)
                checkBoxModelListener = new CheckBoxHeaderStateListener(this);
            getModel().addTableModelListener(checkBoxModelListener);
        }
        JideSwingUtilities.insertMouseListener(getTableHeader(), new CheckBoxHeaderMouseAdapter(this), checkBoxColumnIndex);
    }

    /**
     * Sizes all columns to fit in table view.
     */
    public void sizeAllColumns() {
        // Expand the whole thing, then size all the columns, then restore the
        // expanded state of the rows.
        getTreeTableModel().saveExpandedRows();
        // Everything is expanded so columns are sized to all rows, including hidden ones. Then the
        // model's saved expansion is restored with collapseAll followed by reExpand.
        expandAll();
        HTableUtils.sizeAllColumns(this, false);
        collapseAll();
        getTreeTableModel().reExpand();
    }

    public void createDefaultColumnsFromModel() {
        // Column preference changes are ignored while columns are rebuilt. Each column gets the
        // renderer and editor the hooks return for its model index, and null leaves the class
        // default. The flag is cleared at the end whatever it was before.
        ignoreColumnPreferenceChanges(true);
        super.createDefaultColumnsFromModel();
        TableColumnModel cm = getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++) {
            TableColumn tc = cm.getColumn(i);
            int col = tc.getModelIndex();
            tc.setCellRenderer(createTableColumnCellRenderer(col));
            tc.setCellEditor(createTableColumnCellEditor(col));
        }
        ignoreColumnPreferenceChanges(false);
    }

    public void ignoreColumnPreferenceChanges(boolean ignore) {
        // The keeper may not exist yet when this runs from the superclass constructor, so null is
        // checked.
        if (getTableColumnPreferenceKeeper() != null)
            getTableColumnPreferenceKeeper().setPrefLoading(ignore);
    }

    public TableCellRenderer createTableColumnCellRenderer(int modelIndex) {
        return null;
    }

    public TableCellEditor createTableColumnCellEditor(int modelIndex) {
        return null;
    }

    /**
     * Specialized API for programmatically expanding an expandable item.
     *
     * @param descendent the item to expand, along with its collapsed ancestors
     */
    public void expandRow(Expandable descendent) {
        // Collapsed ancestors are expanded first, from the nearest collapsed one upward, then the
        // item itself through expandRow(int), which expands all of its descendants.
        Expandable parent = descendent.getParent();
        if (parent != null && !parent.isExpanded())
            expandRow(parent);
        if (descendent instanceof Row)
            expandRow(getRowIndex((Row) descendent));
    }

    public void expandChildren(HTreeTableRow rowAt) {
        // Depth first: every child's subtree is expanded before the row itself.
        for (HTreeTableRow child : (List<HTreeTableRow>) rowAt.getChildren()) {
            expandChildren(child);
        }
        expandRow(getRowIndex(rowAt), true);
    }

    public void expandSelectedRows() {
        List rows = new ArrayList();
        // The Row objects are collected before anything is expanded and then handed to the
        // innermost TreeTableModel in one call, so the view indices are all read before any
        // expansion shifts them.
        int[] selectedRows = getSelectedRows();
        for (int viewRow : selectedRows)
            rows.add(getRowAt(viewRow));
        if (!rows.isEmpty()) {
            TreeTableModel model = (TreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), TreeTableModel.class);
            if (model != null) {
                model.expandRows(rows, false);
            }
        }
    }

    public void expandToRoot(Expandable rowAt) {
        // Recurses up to the model root and then expands on the way back down, so each level is
        // expanded before its child looks up its row index.
        if (rowAt != getTreeTableModel().getRoot())
            expandToRoot(rowAt.getParent());
        expandRow(getRowIndex((Row) rowAt), true);
    }

    /*
     * Forces expansion of single-child chains when expanded during a mouse or key event.
     */
    public void fireTreeExpanded(TreePath path) {
        super.fireTreeExpanded(path);
        // Only act while a mouse or key event is being processed
        if (eventInProgress) {
            Object parent = path != null ? path.getLastPathComponent() : null;
            if (parent instanceof ExpandableRow && ((Expandable) parent).getChildrenCount() == 1) {
                Object child = ((Expandable) parent).getChildAt(0);
                if (child instanceof Expandable && ((Expandable) child).getChildrenCount() == 1) {
                    expandRow(getRowIndex((Row) parent), true);
                }
            }
        }
    }

    /*
     * This method returns a Row if the given point is actually over the expand handle, or null
     * if not.
     */
    public Row expandableRowAtPoint(Point point) {
        // Hit-tests the expand icon. Only rows with children that are collapsed, or whose
        // descendants are present in the model, qualify. The hit offset is level times indent plus
        // half of (left margin minus icon width), minus 1, and the left margin is subtracted when
        // root handles are hidden.
        final int row = rowAtPoint(point);
        if (row != -1) {
            Row r = getRowAt(row);
            final int column = getExpandableColumnViewIndex();
            if (column >= 0 && r != null && r instanceof Expandable) {
                if (((Expandable) r).hasChildren())
                    if (!((Expandable) r).isExpanded() ||
                            TreeTableUtils.getDescendantCount(getModel(), r, false, false) > 0) {
                        Rectangle bounds = getCellRect(row, column, true);
                        int indent = r.getLevel() * getIndent() + (getLeftMargin() - getCollapsedIcon().getIconWidth()) / 2 - 1;
                        if (!getShowsRootHandles())
                            indent = indent - getLeftMargin();
                        // For example, level 1, indent 16, left margin 18 and a 9-pixel icon give
                        // 16 + 4 - 1 = 19, so the hit zone runs from 19 to 30 past the cell's x
                        // and only points strictly between them count. For right-to-left layouts
                        // the zone is mirrored within the cell and the ends are swapped so minX
                        // stays the smaller value.
                        int minX = bounds.x + indent;
                        int maxX = minX + getCollapsedIcon().getIconWidth() + 2;
                        if (!getComponentOrientation().isLeftToRight()) {
                            minX = bounds.x + bounds.width - (minX - bounds.x);
                            maxX = bounds.x + bounds.width - (maxX - bounds.x);
                            int tmp = minX;
                            minX = maxX;
                            maxX = tmp;
                        }

                        if (point.x > minX && point.x < maxX && point.x < bounds.x + bounds.width)
                            return r;
                    }
            }
        }
        return null;
    }

    protected boolean shouldColumnBeIncludedForFilter(boolean included, int columnIndex) {
        // Hook that returns the superclass's decision unchanged; subclasses can override it to
        // drop columns from filtering.
        return included;
    }

    public void beforeMenuAction(String actionKey, int selectedIndex) {
        // The current styles are saved and replaced with an array of the same length full of nulls
        // until afterMenuAction restores them.
        elideStyles = HTableUtils.getElideStyles(this);
        HTableUtils.setElideStyles(this, new ElideStyle[elideStyles.length]);
    }

    public void afterMenuAction(String actionKey, int selectedIndex) {
        HTableUtils.setElideStyles(this, elideStyles);
    }

    public void autoResized() {

    }

    public void adjustActiveSelection(MouseEvent e) {
        // Selects just the row under the pointer when it is not already selected; presses below
        // the last row change nothing.
        int row = rowAtPoint(e.getPoint());
        if (row >= 0 && !isRowSelected(row)) {
            setRowSelectionInterval(row, row);
        }
    }
    public void initSTRComponentListener(Runnable runner) {
        // Stores the runnable and adds mouse and key adapters to the table and a press listener to
        // the header; it needs a header to be present and adds new listeners on every call.
        m_strRunnable = runner;
        addMouseListener(new TreeTableMouseAdapter(this, runner));
        addKeyListener(new TreeTableKeyAdapter(this, runner));
        getTableHeader().addMouseListener( new PressRunListener(this, runner));
    }

    public String getRobotCommand() {
        // A recorded mouse event comes first, as a header command or a table select command with
        // the key event; otherwise a pending expand, then a pending collapse. STR state is reset
        // every time, and null is returned when nothing was recorded.
        String cmd = null;
        if (m_lastStrMouseEvent != null) {
            if (m_lastStrMouseEvent.getSource() instanceof JTableHeader) {
                cmd = HRobotUtils.generateSelectTreeTableHeaderCommand(this, m_lastStrMouseEvent);
            } else {
                cmd = HRobotUtils.generateSelectTreeTableCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
            }
        } else if (pendingExpandRowIndex != -1)
            cmd = HRobotUtils.generateExpandTreeTableCommand(this, pendingExpandRowIndex);
        else if (pendingCollapseRowIndex != -1)
            cmd = HRobotUtils.generateCollapseTreeTableCommand(this, pendingCollapseRowIndex);
        resetStrState();
        return cmd;
    }

    final void resetStrState() {
        m_lastStrMouseEvent = null;
        m_lastStrKeyEvent = null;
        // Clears both the recorded events and the pending row indices, which re-enables recording
        // in processMousePressedEvent.
        pendingExpandRowIndex = pendingCollapseRowIndex = -1;
    }

    public HResource getResource() {
        return m_resource;
    }

    public void setResource(HResource resource) {
        m_resource = resource;
        // The table takes the resource's enum name only when it has no valid name yet, so a name
        // set earlier is kept.
        if (m_resource != null && !Strings.isValid(getName()))
            setName(resource.getEnumName());
    }

    public Enumeration getExpandedRows() {
        Vector v = new Vector();
        // Only rows currently in view are scanned, and the Enumeration covers a copy made now.
        for (int i = 0; i < getRowCount(); i++) {
            Row row = getRowAt(i);
            if (row instanceof Expandable && ((Expandable)row).isExpanded()) {
                v.add((Expandable)row);
            }
        }
        return v.elements();
    }

    public void setExpandedRows(Enumeration er) {
        if (er != null) {
            // Sets the flag on each element directly, not through expandRow, so no selection swap
            // or STR recording happens. Each element must be an Expandable.
            while (er.hasMoreElements())
                ((Expandable)er.nextElement()).setExpanded(true);
        }
    }

    public void expandAll(boolean delayInEventThread) {
        // Uses the same invokeAndWait pattern as collapseRow, with exceptions swallowed.
        if (delayInEventThread && !SwingUtilities.isEventDispatchThread())
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        expandAll();
                    }
                });
            } catch (Exception ignore) {
            }
        else
            expandAll();
    }

    public void clearSelectionMenu() {
        clearSelection();
    }

    public boolean isFlat() {
        // True when no row in view has children; an empty table counts as flat.
        for (int i = 0; i < getRowCount(); i++) {
            Row row = getRowAt(i);
            if (row != null && row instanceof Expandable && ((Expandable)row).hasChildren())
                return false;
        }
        return true;
    }

    protected void customizeRendererComponent(int row, int column, Component rendererComponent, CellStyle style) {
        super.customizeRendererComponent(row, column, rendererComponent, style);

        // For a drop onto a cell, as opposed to an insert between rows or columns, the renderer is
        // asked again with isSelected true so the target cell is set up as selected. The returned
        // component is not used; the call matters for how it configures the renderer.
        JTable.DropLocation loc = getDropLocation();
        if (loc != null
                && !loc.isInsertRow()
                && !loc.isInsertColumn()
                && loc.getRow() == row
                && loc.getColumn() == column) {
            TableCellRenderer r = getCellRenderer(row, column);
            // Just have to make sure we pass isSelected = true
            r.getTableCellRendererComponent(this,
                    getValueAt(row, column),
                    true,
                    row == getSelectionModel().getLeadSelectionIndex(),
                    row,
                    column);
        }
    }

    /**
     * Computes the block increment so that scrolling lands on cell edges.
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        boolean originalKeepColumnAtPoint = isKeepColumnAtPoint();
        try {
            // keepColumnAtPoint is forced on for the calculation and restored in finally even if
            // something throws.
            setKeepColumnAtPoint(true);
            if (getRowCount() == 0) {
                if (SwingConstants.VERTICAL == orientation) {
                    int rowHeight = getRowHeight();
                    // Empty table, vertical: as many whole rows as fit the view, with at least
                    // one. For example, a height of 95 with 20-pixel rows gives 95 / 20 * 20 = 80.
                    // Horizontal scrolling uses the view width.
                    return rowHeight > 0 ? Math.max(rowHeight, visibleRect.height / rowHeight * rowHeight) : visibleRect.height;
                } else {
                    return visibleRect.width;
                }
            }

            if (!isVariousRowHeights()) {
                if (SwingConstants.VERTICAL == orientation) {
                    Point startPoint = visibleRect.getLocation();
                    int startRow = rowAtPoint(startPoint);
                    assert (startRow != -1);
                    int startColumn = columnAtPoint(startPoint);
                    Rectangle originalRect = originalGetCellRect(startRow, startColumn, true);
                    // With uniform row heights and the top of the view on a row boundary, the same
                    // whole-rows formula applies; every other case falls through to the cell-edge
                    // helpers.
                    if (originalRect.y == visibleRect.y) {
                        int rowHeight = getRowHeight();
                        assert (rowHeight > 0);
                        return Math.max(rowHeight, visibleRect.height / rowHeight * rowHeight);
                    }
                }
            }

            // A negative direction means scrolling back and uses getIncrementToNextCell; forward
            // uses getBlockIncrementToCell.
            return direction < 0
                    ? getIncrementToNextCell(visibleRect, orientation)
                    : getBlockIncrementToCell(visibleRect, orientation);
        } finally {
            setKeepColumnAtPoint(originalKeepColumnAtPoint);
        }
    }

    private int getLeadingTopRow(Rectangle visibleRect) {
        Point leadingPoint;

        if (getComponentOrientation().isLeftToRight()) {
            leadingPoint = new Point(visibleRect.x, visibleRect.y);
        } else {
            leadingPoint = new Point(visibleRect.x + visibleRect.width - 1, visibleRect.y);
        }
        return rowAtPoint(leadingPoint);
    }

    private int getLeadingTopColumn(Rectangle visibleRect) {
        Point leadingPoint;

        if (getComponentOrientation().isLeftToRight()) {
            leadingPoint = new Point(visibleRect.x, visibleRect.y);
        } else {
            leadingPoint = new Point(visibleRect.x + visibleRect.width - 1, visibleRect.y);
        }
        return columnAtPoint(leadingPoint);
    }

    private int getLeadingBottomRow(Rectangle visibleRect) {
        Point leadingPoint;

        if (getComponentOrientation().isLeftToRight()) {
            leadingPoint = new Point(visibleRect.x, visibleRect.y + visibleRect.height - 1);
        } else {
            leadingPoint = new Point(visibleRect.x + visibleRect.width - 1, visibleRect.y + visibleRect.height - 1);
        }
        return rowAtPoint(leadingPoint);
    }

    private int getTrailingTopColumn(Rectangle visibleRect) {
        Point trailingPoint;

        if (getComponentOrientation().isLeftToRight()) {
            trailingPoint = new Point(visibleRect.x + visibleRect.width - 1, visibleRect.y);
        } else {
            trailingPoint = new Point(visibleRect.x, visibleRect.y);
        }
        return columnAtPoint(trailingPoint);
    }

    /**
     * The leading edge is the top for vertical scrolling, and for horizontal scrolling the left
     * edge, or the right edge in right-to-left layouts.
     */
    private int getStartEdge(Rectangle visibleRect, int orientation) {
        if (orientation == SwingConstants.VERTICAL) {
            return visibleRect.y;
        } else {
            if (getComponentOrientation().isLeftToRight()) {
                return visibleRect.x;
            } else {
                return visibleRect.x + visibleRect.width;
            }
        }
    }

    /**
     * The mirror of getStartEdge: bottom, right, or left in right-to-left layouts.
     */
    private int getEndEdge(Rectangle rect, int orientation) {
        if (orientation == SwingConstants.VERTICAL) {
            return rect.y + rect.height;
        } else {
            if (getComponentOrientation().isLeftToRight()) {
                return rect.x + rect.width;
            } else {
                return rect.x;
            }
        }
    }

    /**
     * Computes the block increment when scrolling forward, so that the new
     * leading edge of the visible area falls on a cell edge.
     *
     * @param visibleRect the view area visible within the viewport
     * @return The block increment.
     */
    private int getBlockIncrementToCell(Rectangle visibleRect, int orientation) {
        // Uses the cell under the bottom trailing corner of the view, and scrolls a whole view
        // when no row or column lies there.
        int leadingRow = getLeadingBottomRow(visibleRect);
        int trailingCol = getTrailingTopColumn(visibleRect);
        int leadingVisibleEdge = getStartEdge(visibleRect, orientation);
        int newLeadingVisibleEdge;

        if (orientation == SwingConstants.VERTICAL && leadingRow < 0) {
            return visibleRect.height;
        } else if (orientation == SwingConstants.HORIZONTAL && trailingCol < 0) {
            return visibleRect.width;
        }

        /*
         * The following discovers if the leading edge equals the edge of the cell.  If
         * not, then the block increment should allow scrolling to the edge of the next
         * cell or the beginning of the cell being partially scrolled.
         */
        Rectangle leadingRect = originalGetCellRect(leadingRow, trailingCol, true);
        int leadingRectLeadingEdge = getStartEdge(leadingRect, orientation);
        int leadingRectTrailingEdge = getEndEdge(leadingRect, orientation);
        // useLeadingRect is true when that cell starts at or before the view's leading edge,
        // meaning one cell spans the whole view; the increment then scrolls to the cell's end.
        boolean useLeadingRect = orientation == SwingConstants.VERTICAL ||
                getComponentOrientation().isLeftToRight();
        useLeadingRect = useLeadingRect ? leadingRectLeadingEdge <= leadingVisibleEdge :
                leadingRectLeadingEdge >= leadingVisibleEdge;

        if (useLeadingRect) {
            newLeadingVisibleEdge = leadingRectTrailingEdge;
        } else {
            // Otherwise the cell becomes the new leading cell, unless it ends exactly at the
            // view's end. For example, a view at y 0 with height 100 and 30-pixel rows: row 3
            // spans 90 to 120, so the increment is 90. With 25-pixel rows, row 3 ends at 100, so
            // the increment is 100.
            if (leadingRectTrailingEdge == getEndEdge(visibleRect, orientation)) {
                newLeadingVisibleEdge = leadingRectTrailingEdge;
            } else {
                newLeadingVisibleEdge = leadingRectLeadingEdge;
            }
        }

        return Math.abs(newLeadingVisibleEdge - leadingVisibleEdge);
    }

    /**
     * Computes the block increment when scrolling backward, so that the new
     * leading edge of the visible area falls on a cell edge.
     *
     * @param visibleRect the view area visible within the viewport
     * @return The block increment.
     */
    private int getIncrementToNextCell(Rectangle visibleRect, int orientation) {
        int leadingVisibleEdge = getStartEdge(visibleRect, orientation);
        int newLeadingVisibleEdge;

        /*
         * For those orientations and component orientations that need to shift
         * the point at which to enquire about what cell is under a point, the following
         * if statement does so in order to get a point over the prior cell.
         */
        boolean isLTR = getComponentOrientation().isLeftToRight();
        Point leadingPoint;
        if (orientation == SwingConstants.VERTICAL) {
            // Probes the point one view length back from the leading edge, or forward in a
            // right-to-left horizontal layout, where the probe is kept one pixel inside.
            newLeadingVisibleEdge = leadingVisibleEdge - visibleRect.height;
            leadingPoint = new Point(visibleRect.x + (isLTR ? 0 : visibleRect.width),
                    newLeadingVisibleEdge);
        } else {
            if (isLTR) {
                newLeadingVisibleEdge = leadingVisibleEdge - visibleRect.width;
                leadingPoint = new Point(newLeadingVisibleEdge, visibleRect.y);
            } else {
                newLeadingVisibleEdge = leadingVisibleEdge + visibleRect.width;
                leadingPoint = new Point(newLeadingVisibleEdge - 1, visibleRect.y);
            }
        }

        /*
         * Use the leading point above to get the row and column over that point.
         */
        int leadingRow = rowAtPoint(leadingPoint);
        int leadingCol = columnAtPoint(leadingPoint);

        int newLeadingVisibleEdgeAlt;

        // A probe past the start of the table means scrolling all the way to the top, or to the
        // left edge, or the full width in right-to-left layouts.
        if ((orientation == SwingConstants.VERTICAL) & (leadingRow < 0)) {
            newLeadingVisibleEdgeAlt = 0;
        } else if ((orientation == SwingConstants.HORIZONTAL) & (leadingCol < 0)) {
            newLeadingVisibleEdgeAlt = isLTR ? 0 : getWidth();
        } else {

            /*
             * The following discovers if the leading edge equals the edge of the cell.  If
             * not, then the block increment should allow scrolling to the edge of the next
             * cell or the beginning of the cell being partially scrolled.
             */
            Rectangle leadingRect = originalGetCellRect(leadingRow, leadingCol, true);
            int leadingRectLeadingEdge = getStartEdge(leadingRect, orientation);
            int leadingRectTrailingEdge = getEndEdge(leadingRect, orientation);
            boolean rightToLeftHorizontal = orientation != SwingConstants.VERTICAL && !isLTR;

            // For example, a view at y 200 with height 100 and 30-pixel rows probes y 100, which
            // is in row 3 (90 to 120). That row ends before 200 and does not start at 100, so the
            // new edge is 120 and the increment is 80. A cell reaching past the current leading
            // edge becomes the new edge at its start.
            if (rightToLeftHorizontal || (leadingRectTrailingEdge < leadingVisibleEdge)) {
                if (orientation == SwingConstants.HORIZONTAL &&
                        !isLTR &&
                        leadingRectTrailingEdge <= leadingVisibleEdge) {
                    newLeadingVisibleEdgeAlt = leadingRectLeadingEdge;
                } else if (newLeadingVisibleEdge == leadingRectLeadingEdge) {
                    newLeadingVisibleEdgeAlt = leadingRectLeadingEdge;
                } else {
                    newLeadingVisibleEdgeAlt = leadingRectTrailingEdge;
                }
            } else {
                newLeadingVisibleEdgeAlt = leadingRectLeadingEdge;
            }
        }
        return Math.abs(leadingVisibleEdge - newLeadingVisibleEdgeAlt);

    }
}
