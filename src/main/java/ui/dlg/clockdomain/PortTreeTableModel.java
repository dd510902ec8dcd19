/*
 * Tree table model for probe rows. The columns are name, driver cell, driver pin and probe type,
 * plus partition definition and module when the module column is requested. The column count is
 * fixed at construction. Only the probe type cell is editable, and only when the row's combo model
 * offers more than one choice. updateRow lets callers repaint a single row after changing it.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class PortTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport {


    protected static final int COL_NAME = 0;
    protected static final int COL_DRIVER_CELL = 1; //DRIVER
    protected static final int COL_DRIVER_PIN = 2; //PIN
    protected static final int COL_PROBE_TYPE = 3;
    protected static final int COL_PARTITION = 4;
    protected static final int COL_MODULE = 5; // module column


    /**
     * Held per instance: one built with the module column sets it to 6; others keep the default
     * of 4.
     */
    protected int columnCount = 4;

    /**
     * Chosen once in the constructor; nothing here changes it afterwards, so the column count
     * stays fixed for the model's life.
     */
    protected boolean showModuleColumn;


    public PortTreeTableModel(List rows, boolean showModuleColumn) {
        super(rows);
        this.showModuleColumn = showModuleColumn;
        // With the flag set, columns 0 to 5 are shown, including Partition Definition and Module.
        // Without it, the count stays 4, so only columns 0 to 3 appear.
        if (this.showModuleColumn) {
            columnCount = 6;
        }
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }


    @Override
    public String getColumnName(int column) {

        switch (column) {
            case COL_NAME:
                return "Name";
            case COL_DRIVER_CELL:
                return "Driver Cell";
            case COL_DRIVER_PIN:
                return "Driver Pin";
            case COL_PROBE_TYPE:
                return "Probe Type";
            case COL_PARTITION:
                return "Partition Definition";
            case COL_MODULE:
                return "Module";
            default:
                return super.getColumnName(column);
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case COL_NAME:
                // The name column reports ProbeTreeRow, so its renderer receives the whole row
                // object rather than a string.
                return ProbeTreeRow.class;
            case COL_DRIVER_CELL:
            case COL_DRIVER_PIN:
            case COL_PROBE_TYPE:
            case COL_PARTITION:
            case COL_MODULE:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        // For example, a probe type combo holding one entry is not editable, while one holding two
        // is. Every other column is read-only.
        if (colIndex == COL_PROBE_TYPE && ((ProbeTreeRow)getRowAt(rowIndex)).comboModel.getSize() > 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isColumnDraggable(int columnIndex) {
        // The name column stays in place; every other column can be dragged.
        return (columnIndex != COL_NAME);
    }

    public void updateRow(ProbeTreeRow row) {
        int rowIndex = getRowIndex(row);
        // A negative index means the row is not currently found in the model, so no update event
        // is fired.
        if (rowIndex >= 0) {
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

}
