/*
 * Name renderer for the net tree table that adds the leaf-net count to any row with children and
 * then formats the parenthesized part in gray.
 */
package ui.dlg.netview;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class NetTreeNameRenderer extends NameColumnRenderer {

    final NetTreeTable treeTable;

    NetTreeNameRenderer(NetTreeTable treeTable, AbstractSelectableTablePanel panel) {
        super(panel);
        this.treeTable = treeTable;
    }

    public Component getTableCellRendererComponent(JTable table_p, Object value, boolean isSelected_p, boolean hasFocus_p, int row_p, int column_p) {
        // The base renderer sets the text first, so the count is appended to it; a bus with eight
        // bit nets shows as its name followed by (8).
        super.getTableCellRendererComponent(table_p, value, isSelected_p, hasFocus_p, row_p, column_p);

        // row_p is the table's row index and is resolved through the tree table to the row object.
        SelectableRow row = (SelectableRow) treeTable.getRowAt(row_p);
        if (row.hasChildren()) {
            setText(getText() + " (" + treeTable.owner.countLeafRows(row) + ")");
        }
        
        // format the text: in gray enclosed in parens
        SwingUtils.setTextInParensGray(this);

        return this;
    }
}
