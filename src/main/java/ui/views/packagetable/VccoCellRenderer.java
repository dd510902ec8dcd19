package ui.views.packagetable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * The IO Voltage (VCCO) cell renderer. Used to display in red any pins whose VCCO is invlaid.
 */
class VccoCellRenderer extends IconCellRenderer {

    /**
     * The table argument is accepted but not stored.
     */
    VccoCellRenderer(final PackageFlatTable table, final AbstractSelectableTablePanel panel) {
        super(panel);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call sets up text and icon; this method only changes the foreground
        // color.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // a value listing more than one voltage is shown in red
        final boolean invalidVcco = (value != null && value.toString().contains(","));

        Color color = null;
        // A comma in the value marks a pin listing more than one VCCO, e.g. "1.8,3.3" is drawn in
        // red.
        if (invalidVcco)
            color = Color.red;
        else
            color = (isSelected ? table.getSelectionForeground() : table.getForeground());

        setForeground(color);
        return this;
    }
}
