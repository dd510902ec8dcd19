/*
 * Extended table for the arc list. It saves its column layout under its own preference key, and
 * every column gets an ArcCellRenderer tied to the owning panel.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ArcTable
extends ExtendedTable {

  final PipsTablePanel panel;

  ArcTable(PipsTablePanel panel, HResource resource) {
    super(resource);
    this.panel = panel;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "ARC_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // The same renderer class serves every column index; which column shows an icon is left to the
    // renderer's isIconColumn check.
    return new ArcCellRenderer(this, panel);
  }
}
