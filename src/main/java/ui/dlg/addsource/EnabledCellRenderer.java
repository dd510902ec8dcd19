/*
 * Draws numeric port cells normally when the row's Bus flag is set, and with light gray text when
 * it is not, so values that will be ignored look inactive.
 */
package ui.dlg.addsource;

import com.jidesoft.grid.NumberCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

class EnabledCellRenderer extends NumberCellRenderer {
    final DefineModuleDialog dialog;
    
    EnabledCellRenderer(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int rowIndex,
        int vColIndex) {
        Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);

        // Model column 2 is the Bus flag, read at the rendered row index; a cleared flag changes
        // only the text color and keeps the background set by the superclass.
        if ((Boolean)dialog.moduleTablePanel.getTable().getModel().getValueAt(rowIndex, 2)) {
            ret.setBackground(table.getBackground());
            ret.setForeground(table.getForeground());
        } else {
            ret.setForeground(Color.lightGray);
        }

        return ret;
    }
}
