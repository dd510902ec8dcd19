/*
 * Tree row for the timing table. Folder rows return themselves as every cell value, other rows
 * delegate to their wrapped parameter row, and only the two chip select time columns are editable.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class TimingTreeRow extends ClockTreeRow {

    public TimingTreeRow(MioFolderRow item, HTreeTableModel model) {
        super(item, model);
    }

    public TimingTreeRow(AbstractParamRow row, HTreeTableModel model) {
        super(row, model);
    }

    @Override
    public Object getRowValueAt(int col) {

        // A column outside the TimingColumn range gives null and does not throw.
        if ((col >= 0) && (col < TimingColumn.getColumns().size())) {
            if (isFolder()) {
                return this;
            }
            return data.getValue(col);
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int col) {
        ColumnTreeTableModel m = (ColumnTreeTableModel)m_model;
        // The column number indexes TimingColumn order. The cycle and description columns fall
        // through to false, and an index out of range throws from the list lookup.
        TimingColumn column = (TimingColumn) m.getColumns().get(col);
        switch (column) {
            case NAME:
                return false;
            case CS0:
                return true;
            case CS1:
                return true;
        }
        return false;
    }
}
