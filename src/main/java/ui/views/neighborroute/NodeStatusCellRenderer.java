/*
 * A cell renderer built on the selectable panel's icon renderer; it keeps the node table it
 * belongs to for its drawing.
 */
package ui.views.neighborroute;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Renders the status column as plain text, in the row font of the other node columns.
 */
class NodeStatusCellRenderer extends IconCellRenderer {

    final NodeTable owner;

    NodeStatusCellRenderer(NodeTable ownerTable, AbstractSelectableTablePanel panel) {
        super(panel);
        owner = ownerTable;
    }
}
