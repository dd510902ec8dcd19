/*
 * Holds one row of the MIO tree table, wrapping either a folder or a parameter row, and answers
 * value and editability for each PinProperty column. Folder rows, and the peripheral cell of item
 * rows, return the row itself so that the renderer can draw from it; other cells read from the
 * wrapped data. Only data rows are editable, and which columns they can edit depends on whether
 * the data is a pin row built from an MIO index.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class MioPinRow extends ClockTreeRow {

    public MioPinRow(MioFolderRow row, HTreeTableModel treeTableModel) {
        super(row, treeTableModel);
        folder = row;
    }

    /**
     * Item rows keep their parameter row in data, which isData and isConfigurable rely on.
     */
    public MioPinRow(AbstractParamRow item, HTreeTableModel treeTableModel) {
        super(item, treeTableModel);
        data = item;
    }

    boolean isConfigurable() {
        if (isData()) {
            // Only data rows can be configurable, and the cast requires the data to be a MioTableRow.
            return ((MioTableRow) data).isFromIndex();
        } else {
            return false;
        }
    }

    @Override
    public Object getRowValueAt(int column) {
        Object result;
        // A column outside the property list yields null.
        if (column >= 0 && column < PinProperty.getColumns().size()) {
            PinProperty property = (PinProperty) PinProperty.getColumns().get(column);
            if (isFolder()) {
                result = this;
            } else {
                if (property == PinProperty.PERIPHERAL) {
                    result = this;
                } else {
                    // Other columns pass the same column index to the wrapped data's getValue.
                    result = data.getValue(column);
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public boolean isCellEditable(int column) {
        PinColumnTreeModel model = (PinColumnTreeModel) m_model;
        PinProperty property = (PinProperty) PinColumnTreeModel.getColumns().get(column);
        // These editable sets match the ones MioConfigTreeTable.getCellEditor builds editors for.
        if (isConfigurable()) {
            switch (property) {
                case IOTYPE:
                    return true;
                case PULLUP:
                    return true;
                case SPEED:
                    return true;
                case DIRECTION:
                    return true;
                case POLARITY:
                    return true;
                default:
                    return false;
            }
        } else if (isData()) {
            switch (property) {
                case PERIPHERAL:
                    return true;
                case IO:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
