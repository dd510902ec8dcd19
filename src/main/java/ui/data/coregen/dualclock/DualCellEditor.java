/*
 * Cell editor for the REFCLK source and RXRECCLKOUT columns of the dual table. When the base
 * editor returns a combo box, its items are replaced with the row's own choices for that column,
 * and the cell's current value is selected.
 */
package ui.data.coregen.dualclock;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class DualCellEditor extends TableCellEditorBase {
    final DualTreeTable table;
    DualCellEditor(DualTreeTable dualTreeTable) {
        table = dualTreeTable;
    }
    @Override
    public Component getTableCellEditorComponent(JTable cellTable, Object myValue, boolean selected, int row, int col) {
        Component comp = super.getTableCellEditorComponent(cellTable, myValue, selected, row, col);
        if (comp instanceof JComboBox) {
            ((JComboBox) comp).setModel(new DefaultComboBoxModel<>(table.panel.treeModel.getChoices(row, col)));
            ((JComboBox) comp).setSelectedItem(myValue);
        }
        return comp;
    }
}
