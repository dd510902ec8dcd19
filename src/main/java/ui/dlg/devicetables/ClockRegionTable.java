/*
 * Extended table for the clock region list. It keeps its column layout under its own preference
 * key and gives every column a ClockRegionCellRenderer bound to the owning panel.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ClockRegionTable
extends ExtendedTable {

  final ClockRegionTablePanel panel;

  ClockRegionTable(ClockRegionTablePanel panel, HResource resource) {
    super(resource);
    this.panel = panel;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "CLOCK_REGION_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // One renderer class is returned for every column index, so per-column behaviour comes only
    // from isIconColumn.
    return new ClockRegionCellRenderer(this, panel);
  }
}
