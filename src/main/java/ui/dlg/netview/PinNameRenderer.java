/*
 * Renders name cells of the pin tree table. After the base name rendering, a row with children
 * gets its pin count appended in parentheses, as in "u_core (5)". setTextInParensGray then styles
 * the part in parentheses. The count comes from the panel's countPins, reached through the table's
 * owner, and is recomputed on every render.
 */
package ui.dlg.netview;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class PinNameRenderer extends NameColumnRenderer {
    final PinTreeTable owner;
    PinNameRenderer(PinTreeTable pinTreeTable, AbstractSelectableTablePanel ownerPanel) {
        super(ownerPanel);
        this.owner = pinTreeTable;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                  Object value, boolean isSelected, boolean hasFocus, int row,
                                                  int column) {
        super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        // The row is looked up through the owning table, so every row there must be a PinTreeRow.
        final PinTreeRow treeRow = (PinTreeRow) owner.getRowAt(row);
        if (treeRow.hasChildren()) {
            setText(getText() + " (" + owner.owner.countPins(treeRow) + ')');
        }
        SwingUtils.setTextInParensGray(this);
        return this;
    }
}
