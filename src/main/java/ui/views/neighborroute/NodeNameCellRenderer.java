/*
 * Renders the node name column through IconCellRenderer, then replaces the text and icon for pin
 * nodes. Each node is looked up by view row index in the owner table's nodes list. Only column 0
 * is treated as the icon column.
 */
package ui.views.neighborroute;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.device.nodes.Node2;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;

/**
 * Renders the name column; pin-node rows, which span the whole row, are centered with the net-gap
 * icon.
 */
class NodeNameCellRenderer extends IconCellRenderer {

    private Icon netGapIcon = HIcon.NET_GAP.getSmallIcon();

    final NodeTable owner;

    NodeNameCellRenderer(NodeTable ownerTable, AbstractSelectableTablePanel panel) {
        super(panel);
        owner = ownerTable;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Guards against repaints while nodes is being emptied.
        if (!owner.nodes.isEmpty()) {
            // The row index is used directly as the index into nodes, so the view rows must stay
            // in the order of that list.
            Node2 node = (Node2) owner.nodes.get(row);

            // Rows that are not pin nodes keep the text and icon the base renderer set.
            if (node.isPinNode()) {
                if (comp instanceof JLabel) {
                    ((JLabel) comp).setHorizontalAlignment(SwingConstants.CENTER);
                }
                setText(node.getName());
                setIcon(netGapIcon);
            }
        }
        return this;
    }

    protected boolean isIconColumn(int col) {
        return col == 0;
    }
}
