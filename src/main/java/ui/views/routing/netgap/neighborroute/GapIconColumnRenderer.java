/*
 * Renders rows of the neighbor-route table from the node list shared through NeighborRouteState.
 * For a row whose node is a pin node, the cell shows the node's name with the gap icon, centred.
 * Other rows keep the base renderer's output. Column 1 is reported as the icon column.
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

class GapIconColumnRenderer extends IconCellRenderer {

    private final Icon gapIcon = HIcon.NET_GAP.getSmallIcon();
    final NeighborRouteState owner;

    GapIconColumnRenderer(NeighborRouteState owner, AbstractSelectableTablePanel panel) {
        super(panel);
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The empty check keeps nodes.get(row) from being called on a list with no rows. Each row
        // index is used directly as a list index.
        if (!owner.nodes.isEmpty() && owner.nodes.get(row).isPinNode()) {
            if (c instanceof JLabel) {
                ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
            }
            setText(owner.nodes.get(row).getName());
            setIcon(gapIcon);
        }
        // Returns the renderer itself, carrying any text and icon set above, rather than the
        // component the base call returned.
        return this;
    }

    @Override
    protected boolean isIconColumn(int column) {
        // the name column carries the icon
        return column == 1;
    }
}
