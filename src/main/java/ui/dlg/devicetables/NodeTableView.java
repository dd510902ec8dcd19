/*
 * Table view for NodeTable; it keeps column preferences under its own key and picks a renderer per
 * column: the pin-aware name renderer for column 0, a checkbox for column 3, and the inherited
 * default otherwise.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class NodeTableView extends ExtendedTable {
    final NodeTable owner;

    NodeTableView(NodeTable panel, HResource resource) {
        super(resource);
        this.owner = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "NODE_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        TableCellRenderer renderer;
        switch (columnIndex) {
            case 0: // name column
                // The dialog is passed twice, once as the node source and once as the selectable
                // panel.
                renderer = new NodeNameRenderer(owner, owner);
                break;
            case 3: // net conflicts column
                // Column 3 is Net Conflicts, whose model class is Boolean.
                renderer = new CheckboxCellRenderer(owner);
                break;
            default:
                renderer = super.createTableColumnCellRenderer(columnIndex);
        }
        return renderer;
    }

}
