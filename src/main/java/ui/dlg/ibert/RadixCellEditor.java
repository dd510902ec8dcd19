/*
 * Table editor for the radix column that offers the dialog's shared typeModel, preselected to the
 * row's current radix description; the view row is mapped to a model row before the entry is
 * looked up.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.labtools.LabtoolItem;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.hardware.value.ComboItem;

class RadixCellEditor extends TableCellEditorBase {

    final EnumEditDialog dialog;

    RadixCellEditor(EnumEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        int modelRow = dialog.table.getActualRowAt(row);
        LabtoolItem enumObj = dialog.model.getEnumAt(modelRow);
        ComboItem c = enumObj.getTypedValue();
        Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        dialog.typeModel.setSelectedItem(c.getRadix().getDescription());
        setModel(dialog.typeModel);
        return comp;
    }
}
