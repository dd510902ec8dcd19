/*
 * Renderer for the pin columns, drawn like the editor but disabled wherever the model marks the
 * cell read-only.
 */
package ui.dlg.bank;

import java.awt.Component;

import javax.swing.JTable;

class PinTableRenderer extends PinCellEditor {
    final PinTable table;

    PinTableRenderer(PinTable pinTable) {
        super(pinTable.pinsPage);
        table = pinTable;
    }
    
    public void configureTableCellEditorRendererComponent(JTable jTable, Component component, boolean isSelected, Object o1, boolean b, boolean b1, int row, int col) {
        super.configureTableCellEditorRendererComponent(jTable, component, isSelected, o1, b, b1, row, col);
        // The model is asked about editability for each cell on every paint.
        component.setEnabled(jTable.getModel().isCellEditable(row, col));
    }
}
