/*
 * Renders a cell with the inherited icon renderer, then colours its text red when the value's text
 * contains a comma, which is treated as a conflict. Other cells get the table's normal or
 * selection foreground.
 */
package ui.views.packagetable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class ConflictCellRenderer extends IconCellRenderer {
    final PackageTreeTable table;

    ConflictCellRenderer(PackageTreeTable treeTable, AbstractSelectableTablePanel selectableTableView) {
        super(selectableTableView);
        table = treeTable;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected,
                                                   boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean hasConflict = value != null && value.toString().contains(",");
        if (hasConflict) {
            this.setForeground(Color.red);
        } else {
            // The renderer component is reused for every cell, so without this reset the red from
            // an earlier conflict cell would carry over to later cells.
            this.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        }
        return this;
    }
}
