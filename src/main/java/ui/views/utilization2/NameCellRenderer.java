/*
 * Icon renderer for the netlist tree table's name column. After the base class styles the label
 * for the cell, SwingUtils greys any parenthesised part of its text.
 */
package ui.views.utilization2;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

/**
 * Renders the name column of the netlist tree table: the object's icon and name, graying any text
 * in parentheses.
 */
class NameCellRenderer extends IconCellRenderer {
    final NetlistView owner;
    NameCellRenderer(NetlistView owner, AbstractSelectableTablePanel selectionPanel) {
        super(selectionPanel);
        this.owner = owner;
    }

    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Must run before the greying, which works on the text the base class has just set.
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        SwingUtils.setTextInParensGray(this);
    }
}
