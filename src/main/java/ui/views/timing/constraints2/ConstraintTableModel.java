package ui.views.timing.constraints2;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

/**
 * Abstract base class for models that contain constraint data.
 */
public abstract class ConstraintTableModel extends AbstractSpanTableModel
        implements CellEditorValueProvider, ContextSensitiveTableModel, ToolTipSupport {

    /**
     * Possible column identifiers.
     */
    public static final int POSITION_COLUMN = 0;
    public static final int NAME_COLUMN = 1;
    public static final int TYPE_COLUMN = 2;

    /* Columns corresponding to the constraint schema. */
    public static final int SOURCE_FILE_COLUMN = 98;
    public static final int SCOPED_CELL_COLUMN = 99;
    public static final int CURRENT_INSTANCE_COLUMN = 100;

    protected int selectedIndex;

    /** Definitions of the columns of the model. */
    protected ColumnModel columns;

    /** Listeners to be called when changes are made to a constraint. */
    protected ArrayList listeners;

    /** Collection of orderings corresponding to currently defined constraints. */
    protected ArrayList rowPriorities;

    /**
     * The defined constraint set.
     */
    protected ConstraintManager constraintSet;

    /**
     * Creates a model with no initial rows.
     */
    public ConstraintTableModel(ConstraintManager cset) {
        this(cset, null);
    }

    /**
     * Creates a model with the given constraints and rows.
     *
     * @pre !(cset == null)
     */
    public ConstraintTableModel(ConstraintManager cset, ArrayList keys) {
        // The manager is required because every row lookup resolves a stored priority through it.
        assert (cset != null);
        constraintSet = cset;
        rowPriorities = new ArrayList();
        // No row is selected until a subclass sets one; -1 is the usual Swing "none" index.
        selectedIndex = -1;
        initColumns();
        listeners = new ArrayList();
        // Runs last, since setRows clears and fires events that rely on columns and listeners
        // already existing.
        setRows(keys);
    }

    public abstract ConstrCategory getConstraintSet();

    public abstract ArrayList getRowKeys();

    /**
     * Initializes the column definitions.
     */
    protected void initColumns() {
        // Only the position column is defined here; subclasses add their own and may call
        // addConstraintColumns.
        columns = new ColumnModel();
        columns.addColumn(new ColumnDefinition(POSITION_COLUMN, Integer.class, "Position",
                "Position of the command in the command execution queue", false));
    }

    /**
     * Uses identifiers 98 to 100 so these columns stay distinct from low subclass identifiers
     * whatever their display index.
     */
    protected void addConstraintColumns() {
        columns.addColumn(
                new ColumnDefinition(SOURCE_FILE_COLUMN, String.class, "Source File", "Source file for this constraint",
                        false));
        columns.addColumn(
                new ColumnDefinition(SCOPED_CELL_COLUMN, String.class, "Scoped Cell", "Scoped cell for this constraint",
                        false));
        columns.addColumn(new ColumnDefinition(CURRENT_INSTANCE_COLUMN, String.class, "Current Instance",
                "Current instance for this constraint", false));
    }

    /**
     * @see com.jidesoft.grid.AbstractSpanTableModel#getRowCount()
     */
    public int getRowCount() {
        // Null-safe so the count is usable before the constructor has assigned rowPriorities.
        return rowPriorities == null ? 0 : rowPriorities.size();
    }

    /**
     * @see com.jidesoft.grid.AbstractSpanTableModel#getColumnCount()
     */
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    /**
     * @see com.jidesoft.grid.AbstractSpanTableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        return columns.getColumnName(column);
    }

    /**
     * @see com.jidesoft.grid.AbstractSpanTableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        return columns.getColumnClass(column);
    }

    /**
     * @see com.jidesoft.grid.ToolTipSupport#getToolTipText(int)
     */
    public String getToolTipText(int column) {
        return columns.getColumnTooltip(column);
    }

    /**
     * Returns the column identifier corresponding to this column index.
     */
    public int getColumnIdentifier(int column) {
        return columns.getColumnId(column);
    }

    /**
     * Returns the column index corresponding to this column identifier.
     */
    public int getColumnIndex(int columnId) {
        return columns.findColumnIndex(columnId);
    }

    /**
     * Returns the value associated with row and column.
     *
     * @see com.jidesoft.grid.AbstractSpanTableModel#getValueAt(int,int)
     */
    public Object getValueAt(int row, int column) {
        Constraint item = getConstraintAt(row);
        if (item == null) {
            return null;
        }
        // Cells are mapped by column identifier rather than index, so reordering columns does not
        // change what each cell shows.
        int columnId = getColumnIdentifier(column);
        switch (columnId) {
            case POSITION_COLUMN:
                return item.getStamp();
            case NAME_COLUMN:
                return item.getName();
            case SOURCE_FILE_COLUMN:
                return item.getFileName();
            case SCOPED_CELL_COLUMN:
                return item.getCommand();
            case CURRENT_INSTANCE_COLUMN:
                return item.getComment();
        }
        // Identifiers not handled here, such as TYPE_COLUMN, yield null unless a subclass
        // overrides this method.
        return null;
    }

    /**
     * Always returns false.
     *
     * @see com.jidesoft.grid.AbstractSpanTableModel#isCellSpanOn()
     */
    public boolean isCellSpanOn() {
        return false;
    }

    /**
     * Always returns null.
     *
     * @see com.jidesoft.grid.AbstractSpanTableModel#getCellSpanAt(int,int)
     */
    public CellSpan getCellSpanAt(int row, int column) {
        return null;
    }

    /**
     * Indicates if cell is editable.
     *
     * @see javax.swing.table.TableModel#isCellEditable(int,int)
     */
    public boolean isCellEditable(int row, int column) {

        // Out-of-range rows are rejected before lookup because getConstraintAt only checks the
        // upper bound.
        if (row < 0 || row >= rowPriorities.size()) {
            return false;
        }

        Constraint item = getConstraintAt(row);
        if (item == null || !item.isEditable()) {
            return false;
        }

        // An invalid column index counts as not editable instead of throwing out of the table.
        try {
            ColumnDefinition cdef = columns.getColumnDefinition(column);

            if (cdef == null) {
                return false;
            }

            return cdef.isEditable();
        } catch (IndexOutOfBoundsException e) {
            return false;
        }

    }

    /**
     * Indicates if constraints may be selected.
     */
    public boolean isRowSelectable(int row) {
        return false;
    }

    /**
     * Returns the default row index to be selected when activating this table.
     */
    public int getDefaultIndex() {
        return -1;
    }

    /**
     * Returns the row index for the given constraint.
     */
    public int indexOfConstraint(Constraint constraint) {
        int itemIndex = -1;
        if (constraint != null) {
            // Matching uses getId, not getPriority, so a row is found even after its priority
            // moves.
            int priority = constraint.getId();
            int limit = getRowCount();
            for (int i = 0; i < limit; i++) {
                Constraint item = getConstraintAt(i);
                if (item != null && priority == item.getId()) {
                    return i;
                }
            }
        }
        // -1 when the constraint is null or no row holds the same id.
        return itemIndex;
    }

    /**
     * Returns the row index for the given key.
     */
    public int indexOfKey(ui.data.timing.attribute.model.BaseConstraint key) {
        int itemIndex = -1;
        if (key != null) {
            int limit = getRowCount();
            for (int i = 0; i < limit; i++) {
                Constraint item = getConstraintAt(i);
                if (item == null) {
                    continue;
                }
                // Assumes every row is a BaseConstraint; any other Constraint type throws
                // ClassCastException.
                BaseConstraint base = (BaseConstraint) item;
                if (key.equals(base.getBase())) {
                    return i;
                }
            }
        }
        return itemIndex;
    }

    /**
     * Returns any constraint corresponding to this key.
     */
    public BaseConstraint findConstraint(ui.data.timing.attribute.model.BaseConstraint key) {
        BaseConstraint item = null;
        if (key != null) {
            int limit = getRowCount();
            for (int i = 0; i < limit; i++) {
                Constraint constr = getConstraintAt(i);
                if (constr == null) {
                    continue;
                }
                BaseConstraint cons = (BaseConstraint) constr;
                if (key.equals(cons.getBase())) {
                    return cons;
                }
            }
        }
        return item;
    }

    /**
     * Returns the constraint at this row index.
     */
    public Constraint getConstraintAt(int index) {
        Constraint entry = null;
        // A negative index is not checked and makes ArrayList.get throw.
        if (index < rowPriorities.size()) {
            Integer id = (Integer) rowPriorities.get(index);
            // Rows store priorities, not constraints, so each access asks the manager for the
            // current object.
            entry = constraintSet.getConstraintByPriority(id);
        }
        return entry;
    }

    /**
     * Returns the selectable at this row index or null.
     */
    public Selectable getSelectableAt(int index) {
        return getConstraintAt(index);
    }

    /**
     * Returns the number of constraints associated with the model.
     */
    public int getConstraintCount() {
        return getRowCount();
    }

    /**
     * Removes all rows from the model.
     */
    public void clear() {
        int limit = getConstraintCount();
        if (limit > 0) {
            // The deleted range is taken from the count before clearing; for 4 rows it fires rows
            // 0 to 3.
            rowPriorities.clear();
            fireTableRowsDeleted(0, limit - 1);
        }
    }

    /**
     * Moves a row up or down among the associated constraints.
     *
     * @param row
     *         the index of the row to move
     * @param up
     *         determines whether to move it up or down
     */
    public void moveRow(int row, boolean up) {
        // The first row cannot move up and the last cannot move down; both cases are ignored.
        if (up && row <= 0 || !up && row >= getConstraintCount() - 1) {
            return;
        }
        int newRow = up ? row - 1 : row + 1;
        Constraint rowItem = getConstraintAt(row);
        Constraint swapItem = getConstraintAt(newRow);
        // Only the manager's priorities are swapped; the rows here are not reordered or refreshed
        // by this method.
        constraintSet.swapPriorities(rowItem.getPriority(), swapItem.getPriority());
    }

    /**
     * Updates the row priorities for the specified constraint.
     */
    public void updateRowPriority(Constraint item, int newPriority) {
        // newPriority must already be held by some row, otherwise nothing changes.
        int newRow = rowPriorities.indexOf(newPriority);
        if (newRow < 0 || newRow > getConstraintCount() - 1) {
            return;
        }

        int currPriority = item.getPriority();
        int lastRow;
        int row;

        // Shifts rows one slot toward newRow and drops currPriority into the freed slot, e.g. rows
        // 3,5,7 with 3 moving to 7 becomes 5,7,3-style shifting over the range.
        if (currPriority < newPriority) {
            // Move the range of changed rows "down" by 1.
            if (newRow > 0) {
                int currRow = newRow;
                int nextPriority = ((Integer) rowPriorities.get(currRow - 1)).intValue();
                // Stops at row 0 or at the first priority smaller than currPriority.
                while (currPriority <= nextPriority && currRow > 0) {
                    rowPriorities.set(currRow, nextPriority);
                    if (--currRow <= 0) {
                        break;
                    }
                    nextPriority = ((Integer) rowPriorities.get(currRow - 1)).intValue();
                }
                rowPriorities.set(currRow, currPriority);
                // Only the range that shifted is refreshed, from the final slot down to newRow.
                fireTableRowsUpdated(currRow, newRow);
            } else {
                rowPriorities.set(newRow, currPriority);
                fireTableRowsUpdated(newRow, newRow);
            }

        } else if (currPriority > newPriority) {
            // Move the range of changed rows "up" by 1.
            lastRow = getConstraintCount() - 1;
            if (newRow < lastRow) {
                row = newRow;
                int nextPriority = ((Integer) rowPriorities.get(row + 1)).intValue();
                // Mirror of the loop above, walking toward the last row while priorities are not
                // above currPriority.
                while (currPriority >= nextPriority && row < lastRow) {
                    rowPriorities.set(row, nextPriority);
                    if (++row >= lastRow) {
                        break;
                    }
                    nextPriority = ((Integer) rowPriorities.get(row + 1)).intValue();
                }
                rowPriorities.set(row, currPriority);
                fireTableRowsUpdated(newRow, row);
            } else {
                rowPriorities.set(newRow, currPriority);
                fireTableRowsUpdated(newRow, newRow);
            }
        }
    }

    /**
     * Inserts at a new row at the given index.
     */
    public void insertRow(int index, Constraint item) {
        if (item == null) {
            return;
        }

        // Rows hold the priority, so later lookups depend on the manager keeping it unique.
        Integer id = item.getPriority();

        try {
            // An invalid index is silently ignored, leaving the table unchanged and firing no
            // event.
            rowPriorities.add(index, id);
            fireTableRowsInserted(index, index);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Adds a row to the end of the table.
     */
    public void addRow(Constraint item) {
        // Appending uses the current count, which is always a valid insert index.
        insertRow(getConstraintCount(), item);
    }

    /**
     * Fires a change event for an existing row in the model when the associated constraint changes.
     */
    public void refreshRow(Constraint item) {
        int priority = item.getPriority();
        // The row is found by priority, so a constraint whose priority changed since insertion is
        // not refreshed.
        int index = rowPriorities.indexOf(priority);
        if (index >= 0) {
            int limit = getColumnCount();
            for (int i = 0; i < limit; i++) {
                // One event per column; a row-updated event would give the same repaint with a
                // single notification.
                fireTableCellUpdated(index, i);
            }
        }
    }

    /**
     * Removes a row from this model.
     */
    public void removeRow(Constraint item) {
        if (item == null) {
            return;
        }

        int priority = item.getPriority();
        int index = rowPriorities.indexOf(priority);
        if (index < 0) {
            return;
        }

        try {
            rowPriorities.remove(index);
            fireTableRowsDeleted(index, index);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Adds the specified rows to the table model, replacing prior rows with the same priority.
     */
    public void setRows(ArrayList rows) {
        // Clears first so listeners see the old rows removed before the new ones arrive.
        clear();
        if (rows != null) {
            ArrayList newRows = new ArrayList(rows.size());
            for (Object row1 : rows) {
                Integer id = (Integer) row1;
                // Incoming values are keys, converted here to priorities; a key with no constraint
                // throws NullPointerException.
                Constraint c = constraintSet.getConstraintById(id.intValue());
                newRows.add(Integer.valueOf(c.getPriority()));
            }
            // Replaces the list wholesale, so a null argument leaves the model empty.
            this.rowPriorities = newRows;
            int limit = getConstraintCount();
            if (limit > 0) {
                fireTableRowsInserted(0, limit - 1);
            }
        }
    }

    /**
     * Returns true if this table contains hidden constraints, which means there are unsaved data items.
     */
    public boolean isModified() {
        int limit = getRowCount();
        for (int i = 0; i < limit; i++) {
            Constraint item = getConstraintAt(i);
            // Hidden constraints are taken as the marker for unsaved data.
            if (item != null && item.isHidden()) {
                return true;
            }

        }
        return false;
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getConverterContextAt(int,int)
     */
    public ConverterContext getConverterContextAt(int row, int column) {
        return ConverterContext.DEFAULT_CONTEXT;
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getEditorContextAt(int,int)
     */
    public EditorContext getEditorContextAt(int row, int column) {
        return EditorContext.DEFAULT_CONTEXT;
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getCellClassAt(int,int)
     */
    public Class getCellClassAt(int row, int column) {
        return getColumnClass(column);
    }

    /**
     * See com.jidesoft.grid.CellEditorValueProvider#getPossibleValues(int, int).
     */
    public Object[] getPossibleValues(int row, int column) {
        // No fixed choices are offered for any cell.
        return new String[0];
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getConverter(int, int)
     */
    public ObjectConverter getConverter(int row, int column) {
        return ObjectConverterManager.getConverter(getCellClassAt(row, column), getConverterContextAt(row, column));
    }

    /**
     * Adds a constraint change listener.
     */
    public void addConstraintListener(ConstraintChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a constraint change listener.
     */
    public void removeConstraintListener(ConstraintChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Notifies listeners if a constraint state has changed.
     */
    protected void fireConstraintStateChanged(Constraint item, CommitState oldState) {
        if (item == null) {
            return;
        } else if (oldState == item.getOwner()) {
            return;
        }
        for (Object listener : listeners) {
            ConstraintChangeListener listen = (ConstraintChangeListener) listener;
            listen.updateClockEntry(item, oldState);
        }
    }

    /**
     * Notifies listeners if a constraint has changed.
     */
    protected void fireConstraintUpdated(Constraint item) {
        if (item == null) {
            return;
        }
        for (Object listener : listeners) {
            ConstraintChangeListener listen = (ConstraintChangeListener) listener;
            // Listeners are called in the order they were added.
            listen.removeClockEntry(item);
        }
    }

}
