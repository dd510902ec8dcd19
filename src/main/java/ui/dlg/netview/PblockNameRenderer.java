/*
 * Renders the name column of the pblock tree table, appending to each parent row's text the number
 * of leaf rows beneath it in parentheses and then graying that parenthesized part.
 */
package ui.dlg.netview;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class PblockNameRenderer extends NameColumnRenderer {

    final PblockTreeTable tree;
    
    PblockNameRenderer(PblockTreeTable tree, 
            AbstractSelectableTablePanel panel) {
        super(panel);
        this.tree = tree;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        // The view row index is resolved through the tree table, so the row object matches the
        // displayed row; a parent whose subtree ends in five leaf rows shows "Name (5)".
        PblockTreeRow prow = (PblockTreeRow) tree.getRowAt(row); 
        if (prow.hasChildren()) {
            int nLeafRows = tree.panel.countLeafRows(prow);
            setText(getText() + " (" + nLeafRows + ")"); 
        }
        SwingUtils.setTextInParensGray(this);
        return this;
    }

}
