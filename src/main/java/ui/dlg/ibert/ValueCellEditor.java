/*
 * Table editor that offers the dialog's shared bitModel with the row's current value preselected;
 * the view row is mapped to a model row first, so the lookup stays correct when view and model
 * order differ.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.labtools.LabtoolItem;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.hardware.value.ComboItem;

class ValueCellEditor extends TableCellEditorBase {

    final EnumEditDialog dialog;

    ValueCellEditor(EnumEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        int modelRow = dialog.table.getActualRowAt(row);
        LabtoolItem enumObj = dialog.model.getEnumAt(modelRow);
        ComboItem c = enumObj.getTypedValue();
        Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        dialog.bitModel.setSelectedItem(c.getValue());
        setModel(dialog.bitModel);
        return comp;
    }
}
