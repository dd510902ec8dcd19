package ui.dlg.configruns;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.icon.HIcon;

/** This class is used to render the Reconfig Module Cell contents
 * It is used for the default renderer of the combobox editor
 */
class ModuleCellRenderer extends StyledTableCellRenderer {
    /**
     * Used as the combo's renderer. The same instance icon is shown for every cell, whatever the
     * value.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The base class sets the text and colours first; the icon is then applied on top.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(HIcon.PR_INSTANCE.getSmallIcon());
        return this;
    }
}
