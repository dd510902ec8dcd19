/*
 * Icon renderer for the netlist tree table's value columns that right-aligns whatever JLabel the
 * base renderer returns.
 */
package ui.views.utilization2;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Renders the value columns of the netlist tree table, right-aligned.
 */
class ValueCellRenderer extends IconCellRenderer {
    final NetlistView owner;
    ValueCellRenderer(NetlistView owner, AbstractSelectableTablePanel selectionPanel) {
        super(selectionPanel);
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                 boolean isSelected, boolean hasFocus, int row, int column) {
        // The alignment is reapplied on every call, after the base class has configured the
        // component, so a reused renderer stays right-aligned; non-label components are returned
        // unchanged.
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (comp instanceof JLabel) {
            ((JLabel) comp).setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return comp;
    }
}
