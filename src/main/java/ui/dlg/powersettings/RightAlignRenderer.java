package ui.dlg.powersettings;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

/** Table cell renderer that sets the alignment of the period column in the clocks table to left. */
class RightAlignRenderer extends FormattedCellRenderer {



    final PowerSettingsDialog dialog;

    // === Methods ===
    public RightAlignRenderer(PowerSettingsDialog dialog) {
        super();
        this.dialog = dialog;

    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Left alignment is reapplied on every render call; components that are not labels are
        // left unchanged.
        if (cell instanceof JLabel) ((JLabel)cell).setHorizontalAlignment(SwingConstants.LEFT);
        return this;
    }



}
