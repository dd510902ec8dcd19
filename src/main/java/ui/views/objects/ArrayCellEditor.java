/*
 * Cell editor for array-valued cells. It takes the choices for the row being edited from the
 * panel's table, which must also implement PropertyTableModel2.
 */
package ui.views.objects;

import ui.views.propertyeditor.ValuesCellEditorBase;

class ArrayCellEditor extends ValuesCellEditorBase {
    final PropertyTablePanel panel;

    public ArrayCellEditor(PropertyTablePanel panel, Class componentType) {
        super(componentType);
        this.panel = panel;
    }

    @Override
    public Object[] getValues() {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) panel.getTable();
        int row = panel.getTable().getEditingRow();

        return ptm2.getValuesForRow(row);
    }
}
