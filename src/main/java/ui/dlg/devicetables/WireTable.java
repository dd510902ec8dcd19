/*
 * Extended table for the wire list. It stores its column layout under its own preference key and
 * gives every column a WireCellRenderer tied to the owning panel.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class WireTable
extends ExtendedTable {

  final WireListPanel panel;

  WireTable(WireListPanel panel, HResource resource) {
    super(resource);
    this.panel = panel;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "WIRE_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // One renderer class for all columns; isIconColumn picks column zero for the icon.
    return new WireCellRenderer(this, panel);
  }

}
