/*
 * Cell editor for the pin columns that ends editing as soon as a combo item is selected.
 */
package ui.dlg.bank;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;

class PinTableEditor extends PinCellEditor {
    final PinTable table;

    PinTableEditor(PinTable pinTable) {
        super(pinTable.pinsPage);
        table = pinTable;
    }

    public Component getTableCellEditorComponent(JTable jTable, Object o, boolean b, int row, int col) {
        Component component = super.getTableCellEditorComponent(jTable, o, b, row, col);

        if(component instanceof JComboBox) {
            JComboBox combo = (JComboBox)component;
            // The listener calls stopCellEditing on this editor, so picking a choice commits it
            // without leaving the cell.
            combo.addItemListener(new ComboItemListener(this));
        }

        return component;
    }

}
