/*
 * Renders clock output cells as check boxes labelled with the output name for their row, taken
 * from the owning panel's list, so row 0 reads clk_out1.
 */
package ui.data.coregen.a.a.clockwizard;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

class ClkCheckRenderer extends BooleanCheckBoxCellRenderer {
    final ParamTable grid;

    ClkCheckRenderer(ParamTable grid) {
        this.grid = grid;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);

        // Only a JCheckBox gets the label; any other component from the base renderer is returned
        // unchanged.
        if (component instanceof JCheckBox) {
            ((JCheckBox) component).setText(grid.owner.clockOutNames[row]);
        }

        return component;
    }
}
