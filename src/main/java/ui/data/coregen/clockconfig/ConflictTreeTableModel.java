package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model with a Peripherals column, one column per MIO pin
 * and an EMIO column.
 */
public class ConflictTreeTableModel extends HTreeTableModel {

    public ConflictTreeTableModel(List rows) {
        super(rows);
    }

    @Override
    public int getColumnCount() {
        // Fixed at 56 columns to match the 56 header cells.
        return 56;
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    @Override
    public String getColumnName(int column) {
        if (column == 55) {
            return "EMIO";
        } else if (column == 0) {
            return "Peripherals";
        } else {
            // Column c shows pin c - 1, the same mapping as the header labels.
            return (column - 1) + "";
        }
    }
}
