/*
 * Renders the name column. IP rows show the cell name for scoped block designs or partition cell
 * references, and the instance name otherwise. Rows without a summary show their own name followed
 * by a grayed child count.
 */
package ui.views.ipstatus;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.coregen.IPSummaryInst;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

class NameCellRenderer extends IconCellRenderer {
    NameCellRenderer(IPStatusTreeTable o, AbstractSelectableTablePanel treePanel) {
        super(treePanel);
        treeTable = o;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // The base renderer is configured first, and then its text and icon are overwritten for
        // IpTreeTableRow values.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Icon icon = null;
        if (value instanceof IpTreeTableRow) {
            IPSummaryInst ip = ((IpTreeTableRow) value).getSummaryInst();
            if (ip != null) {
                if (ip.isScopedBd() || ip.isPartitionBdCellRef()) {
                    setText(ip.getCellName());
                } else {
                    setText(ip.getInstName());
                }
            } else {
                setText(((IpTreeTableRow) value).getName());
            }
            icon = ((IpTreeTableRow) value).getRowIcon();
            setIcon(icon);
            if (ip == null) {
                int count = ((IpTreeTableRow) value).getChildrenCount();
                // Example: a row named Memory with 3 children reads "Memory (3)", and
                // setTextInParensGray grays the part in parentheses.
                String s = String.format("%s (%s)", getText(), Integer.valueOf(count)); //$NON-NLS-1$
                setText(s);
                SwingUtils.setTextInParensGray(this);
            }
        }
        return this;
    }
    final IPStatusTreeTable treeTable;
}
