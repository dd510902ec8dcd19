/*
 * An ExtendedTable for NodeTable that saves its column layout under a fixed preference key. Column
 * 0 gets a name renderer and column 1 a status renderer, each given the owning NodeTable. Every
 * other column uses the default renderer.
 */
package ui.views.neighborroute;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class NodeTableView extends ExtendedTable {
  final NodeTable nodeTable;

  NodeTableView(NodeTable table, HResource resource) {
    super(resource);
    this.nodeTable = table;
  }

  public String getTableColumnPreferenceKey() {
    return "FED_ASSIGN_ROUTING_NODE_TABLE_PANEL_COLUMNS";
  }

  public TableCellRenderer createTableColumnCellRenderer(int column) {
    switch (column) {
      case 0:
        return new NodeNameCellRenderer(this.nodeTable, this.nodeTable);
      case 1:
        return new NodeStatusCellRenderer(this.nodeTable, this.nodeTable);
    }
    // For example, column 2 reaches this line and gets the parent class's renderer.
    return super.createTableColumnCellRenderer(column);
  }
}
