/*
 * Check box editor for clock output cells that labels the box with the owning panel's output name
 * for its row, so row 2 reads clk_out3.
 */
package ui.data.coregen.a.a.clockwizard;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

class ClkCheckEditor extends BooleanCheckBoxCellEditor {
    final ParamTable grid;

    ClkCheckEditor(ParamTable grid) {
        this.grid = grid;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // Only a JCheckBox gets the label; any other component from the base editor is returned as
        // is.
        if (component instanceof JCheckBox) {
            ((JCheckBox) component).setText(grid.owner.clockOutNames[row]);
        }

        return component;
    }
}
