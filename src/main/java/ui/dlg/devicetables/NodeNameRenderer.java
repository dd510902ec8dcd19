/*
 * Renders the name column of the node table. A pin node gets its name centered with a net-gap icon
 * set on this renderer. Other rows keep what IconCellRenderer produced.
 */
package ui.dlg.devicetables;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.device.nodes.Node2;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;

class NodeNameRenderer extends IconCellRenderer {

    private Icon netGapIcon = HIcon.NET_GAP.getSmallIcon();

    final NodeTable owner;

    NodeNameRenderer(NodeTable ownerTable, AbstractSelectableTablePanel panel) {
        super(panel);
        owner = ownerTable;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The view row indexes owner.nodes directly; an empty list skips the lookup entirely.
        if (!owner.nodes.isEmpty()) {
            Node2 node = (Node2) owner.nodes.get(row);

            if (node.isPinNode()) {
                // Centering is applied only when the inherited component is a JLabel.
                if (comp instanceof JLabel) {
                    JLabel label = (JLabel) comp;
                    label.setHorizontalAlignment(SwingConstants.CENTER);
                }

                // Text and icon are set on this renderer, which is the object returned below.
                setText(((Node2) owner.nodes.get(row)).getName());
                setIcon(netGapIcon);
            }
        }

        return this;
    }

    protected boolean isIconColumn(int col) {
        // Only column 0 counts as an icon column.
        return (col == 0) ? true : false;
    }
}
