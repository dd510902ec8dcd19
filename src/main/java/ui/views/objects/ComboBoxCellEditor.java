/*
 * Combo-box cell editor whose list is rebuilt each time editing starts, from the values the
 * panel's table gives for that row. The table must implement PropertyTableModel2.
 */
package ui.views.objects;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class ComboBoxCellEditor extends TableCellEditorBase {

    final PropertyTablePanel panel;

    ComboBoxCellEditor(PropertyTablePanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected, int row, int column) {

        // Get the editor component
        Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // Get the values and fill the list
        PropertyTableModel2 ptm2 = (PropertyTableModel2) panel.getTable();
        // A new combo model is built on every edit from this row's values, with the cell's current
        // value preselected, so choices never carry over from one row to another.
        Object[] values = ptm2.getValuesForRow(row);
        List list = new ArrayList();
        Collections.addAll(list, values);
        DefaultComboBoxModel model2 = new DefaultComboBoxModel(list.toArray());
        model2.setSelectedItem(value);
        setModel(model2);

        return editor;
    }
}
