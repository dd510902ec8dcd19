package ui.utils.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This file models the column definitions of a table.  The column model holds
 * an ordered list of column definitions.
 */
public class ColumnModel {

    /**
     * Raw list of ColumnDefinition; list position is the column index used by every lookup below.
     */
    protected ArrayList columns;

    /**
     * Creates an empty column model.
     */
    public ColumnModel() {
        columns = new ArrayList();
    }

    /**
     * Get the columns count for this table.
     * @return  the columns count for this table.
     */
    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Get the column name by its index.
     * @param   column  The column index to retrieve the name.
     * @return  the column name by its index.
     */
    public String getColumnName(int column) {
        // An out-of-range index yields null rather than an exception, because getColumnDefinition
        // swallows it.
        ColumnDefinition colDef = getColumnDefinition(column);
        return (colDef == null ? null : colDef.getColumnName());
    }

    /**
     * Get the column identifier by its index.
     * @param   column  The column index to retrieve the identifier.
     * @return  the column identifier by its index.
     */
    public Object getColumnIdentifier(int column) {
        ColumnDefinition colDef = getColumnDefinition(column);
        return (colDef == null ? null : colDef.getColumnIdentifier());
    }

    /**
     * Get the column class by its index.
     * @param   column  The column index to retrieve the class.
     * @return  the column class by its index.
     */
    public Class getColumnClass(int column) {
        ColumnDefinition colDef = getColumnDefinition(column);
        return (colDef == null ? null : colDef.getColumnClass());
    }

    /**
     * Get the tooltip for a column.
     * @return  the tooltip for a column.
     */
    public String getColumnTooltip(int column) {
        ColumnDefinition colDef = getColumnDefinition(column);
        return (colDef == null ? null : colDef.getTooltip());
    }

    /**
     * Retrieve the ID for the specified column definition.
     * @param   column  The column index.
     * @return  the ID for the specified column definition.
     */
    public int getColumnId(int column) {
        ColumnDefinition colDef = getColumnDefinition(column);
        // -1 marks an index with no column, matching the not-found value of findColumnIndex.
        return (colDef == null ? -1 : colDef.getId());
    }

    /**
     * The same as getColumnId.
     */
    public int toColumnId(int column) {
        return getColumnId(column);
    }

    /**
     * The same as addColumn.
     */
    public void add(ColumnDefinition def) {
        addColumn(def);
    }

    /**
     * Check to see if the specified column is editable or not.
     * @param   column  The column to be checked for editable.
     * @return  true if the specified column is editable or false otherwise
     */
    public boolean isColumnEditable(int column) {
        ColumnDefinition colDef = getColumnDefinition(column);
        // A missing column reads as not editable.
        return (colDef != null && colDef.isEditable());
    }

    /**
     * Find the matching index of the specified column id if it exists.
     * @param   columnId    The column id used for searching.
     * @return  the matching index of the specified column id or -1 if not exist.
     */
    public int findColumnIndex(int columnId) {
        // Linear scan returning the first match, so with duplicate ids later columns are never
        // found.
        int i = 0;
        int size = columns.size();

        for ( ; i < size; i++) {
            if (columnId == ((ColumnDefinition)columns.get(i)).getId())
                return i;
        }
        return -1;
    }

    /**
     * Get the column definition for the specified column index.  If the index
     * is not in bounds, null is returned.
     * @param   column  the column index to be retrieved.
     * @return  the column definition for the specified column index
     */
    public ColumnDefinition getColumnDefinition(int column) {
        // Any exception, not only an out-of-range index, is turned into null; callers treat null
        // as no such column.
        try {
            return (ColumnDefinition)columns.get(column);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Add a new column definition to the end of the column model.
     * @param   def The column definition to be added to the column model.
     */
    public void addColumn(ColumnDefinition def) {
        columns.add(def);
    }

    /**
     * Insert a new column definition to the specified index in the column model.
     * @param   index   The insertion index.
     * @param   def     The column definition to be inserted to the column model.
     */
    public void insertColumn(int index, ColumnDefinition def) {
        // Shifts existing columns right, so indexes previously returned by findColumnIndex may no
        // longer match.
        columns.add(index, def);
    }

    /**
     * Return all the column definitions in this column model.
     * @return  all the column definitions in this column model.
     */
    public ArrayList getColumns() {
        // Returns the live list, not a copy; changes made through it alter this model directly.
        return columns;
    }

    /**
    * Return all the column ids in this column model which are hidden.
    * @return  id-s of hidden columns.
    */
    public List getHiddenColumns() {
        // Collects ids, not indexes, in column order, as Integer objects.
        ArrayList hiddenColumns = new ArrayList();
        ColumnDefinition curColumn;
        for (Iterator it = getColumns().iterator();it.hasNext();) {
            curColumn = (ColumnDefinition)it.next();
            if (curColumn.isHidden()) {
                hiddenColumns.add(Integer.valueOf(curColumn.getId()));
            }
        }
        // The returned list cannot be modified; it is a snapshot that later setHidden calls do not
        // update.
        return Collections.unmodifiableList(hiddenColumns);
    }
}
