/*
 * Extended table for the tile list. It stores its column layout under its own preference key and
 * gives each column a TileCellRenderer bound to the owning panel.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class TileTable
extends ExtendedTable {

  final TileTablePanel tilePanel;

  TileTable(TileTablePanel tilePanel, HResource resource) {
    super(resource);
    this.tilePanel = tilePanel;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "TILE_TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
    // The same renderer class is returned whatever the column index.
    return new TileCellRenderer(this, tilePanel);
  }
}
