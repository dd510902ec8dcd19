/*
 * Renders rows of the neighbor-route table from the node list shared through NeighborRouteState.
 * Rows for pin nodes are drawn centred, with the node's name and the gap icon. It does not
 * override isIconColumn, so the base class decides which column is the icon column.
 */
package ui.views.routing.netgap.neighborroute;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;

class GapIconRenderer extends IconCellRenderer {

    private final Icon gapIcon = HIcon.NET_GAP.getSmallIcon();
    final NeighborRouteState owner;

    GapIconRenderer(NeighborRouteState owner, AbstractSelectableTablePanel panel) {
        super(panel);
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The empty check guards nodes.get(row). The row index maps one-to-one onto the shared
        // list.
        if (!owner.nodes.isEmpty() && owner.nodes.get(row).isPinNode()) {
            if (c instanceof JLabel) {
                ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
            }
            setText(owner.nodes.get(row).getName());
            setIcon(gapIcon);
        }
        // The renderer itself is returned, with the text and icon it now holds.
        return this;
    }
}
