/*
 * Adapts the owner's ParamRow entries and its rows list to a table in one of two orientations
 * chosen by useFallbackRows. In fallback mode column 0 lists the rows labels under "Address Bit",
 * and cell (r, c) is item r of entry c-1. Otherwise row r is entry r, cell (r, c) is its item c,
 * and column names come from rows. Edits are written straight into the ParamRow items.
 */
package ui.data.coregen.editor;

import javax.swing.table.AbstractTableModel;

class ParamTableModel extends AbstractTableModel {

    final ParamTablePanel owner;
    
    ParamTableModel(ParamTablePanel owner) {
        this.owner = owner;
    }

    public int getRowCount() {
        if (owner.useFallbackRows) {
            if (!owner.rows.isEmpty()) {
                return owner.rows.size();
            } else if (!owner.paramEntries.isEmpty()) {
                // With no labels, the row count is the number of comma-separated parts in the
                // first entry's name; for example, "a,b,c" gives 3. Because split drops trailing
                // empty parts, "a,b," gives 2.
                return ((ParamRow) owner.paramEntries.get(0)).getName().split(",").length;
            } else {
                return 0;
            }
        } else {
            return owner.paramEntries.size();
        }
    }

    public String getColumnName(int columnIndex) {
        if (columnIndex == 0 && owner.useFallbackRows) {
            return "Address Bit";
        } else if (owner.useFallbackRows) {
            return ((ParamRow) owner.paramEntries.get(columnIndex - 1)).getDisplayName();
        } else {
            if (owner.rows.size() > columnIndex) {
                return (String) owner.rows.get(columnIndex);
            } else {
                // Columns with no name in rows show a single space.
                return " ";
            }
        }
    }

    public int getColumnCount() {
        if (owner.paramEntries.isEmpty()) {
            return 0;
        } else {
            // In row orientation with no labels, the column count comes from the first entry's
            // name; for example, "x,y" gives 2 columns.
            int rowsize = ((ParamRow) owner.paramEntries.get(0)).getName().split(",").length;
            if (owner.useFallbackRows) {
                return owner.paramEntries.size() + 1;
            } else if (!owner.rows.isEmpty()) {
                return owner.rows.size();
            } else {
                return rowsize;
            }
        }
    }

    public boolean isCellEditable(int row, int column) {
        if(owner.useFallbackRows) {
            if (column == 0) {
                return false;
            }
        }
        // Editability follows the ParamRow's enabled flag.
        return ((ParamRow) owner.paramEntries.get(owner.useFallbackRows ? column - 1 : row)).getEnabled();
    }

    public Object getValueAt(int row, int column) {
        if(column == 0 && owner.useFallbackRows) {
            return owner.rows.get(row);
        }
        if(owner.useFallbackRows) {
            return ((ParamRow) owner.paramEntries.get(column-1)).getItem(row);
        } else {
            return ((ParamRow) owner.paramEntries.get(row)).getItem(column);
        }
    }

    /**
     * The value is stored as the ParamRow item, and ParamRow.getValue later joins the items with
     * commas.
     */
    public void setValueAt(Object obj, int row, int column) {
        if(owner.useFallbackRows) {
            ((ParamRow) owner.paramEntries.get(column-1)).setItem(row, (String) obj);
        } else {
            ((ParamRow) owner.paramEntries.get(row)).setItem(column, (String) obj);
        }
    }
}
