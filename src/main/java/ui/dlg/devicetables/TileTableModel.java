/*
 * Table model for a list of Tile objects in six columns: name, type, row, column, site count and
 * cell count. loadFrom skips null tiles, while setRows copies a list as given; both fire a full
 * table-changed event. The Cells value is not read from the tile. Instead, the owning panel's
 * floorplan API is asked for it on every read, so that panel's floorplan must be set before
 * painting.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.Tile;

class TileTableModel extends AbstractTableModel {

  private static final int COLUMN_NAME=0;
  private static final int COLUMN_TYPE=1;
  private static final int COLUMN_ROW=2;
  private static final int COLUMN_COL = 3;
  private static final int COLUMN_SITES = 4;
  private static final int COLUMN_CELLS = 5;
  private static final int COLUMN_SPARE=6;

  private ArrayList rows = new ArrayList();
  final TileTablePanel panel;

  public TileTableModel(TileTablePanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
      case COLUMN_NAME:
        return "Name";
      case COLUMN_TYPE:
        return "Type";
      case COLUMN_ROW:
        return "Row";
      case COLUMN_COL:
        return "Col";
      case COLUMN_SITES:
        return "Sites";
      case COLUMN_CELLS:
        return "Cells";
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case COLUMN_ROW:
      case COLUMN_COL:
      case COLUMN_SITES:
      case COLUMN_CELLS:
        // Row, Col, Sites and Cells report Integer; every other column, Name and Type included,
        // reports String.
        return Integer.class;
      default:
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    // Six shown columns, indexes 0 to 5; COLUMN_SPARE (6) lies just past them.
    return 6;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Returns null for an empty list instead of letting rows.get throw.
    if (rows.isEmpty())
      return null;
    Tile tile = (Tile) rows.get(rowIndex);
    Object value = null;
    switch (columnIndex) {
      case COLUMN_NAME:
        value = tile.getName();
        break;
      case COLUMN_TYPE:
        String tileType = tile.getTileTypeName();
        value = tileType;
        break;
      case COLUMN_ROW:
        value = tile.getRowIndex();
        break;
      case COLUMN_COL:
        value = tile.getColumnIndex();
        break;
      case COLUMN_SITES:
        value = tile.getNumSites();
        break;
      case COLUMN_CELLS:
        // The cell count comes from the floorplan API on every read, so it reflects the
        // floorplan's current state rather than a stored value.
        value = panel.floorplan.getFloorplanApi().getTileSiteCount(tile);
        break;

      default:
         break;
    }
    return value;
  }

  public Selectable getSelectable(int row) {
    return (Selectable) rows.get(row);
  }

  public void clearTable() {
    // Fires only when rows were removed, so clearing an empty model sends no event.
    if (rows.size() > 0) {
      rows.clear();
      fireTableDataChanged();
    }
  }

  public void setRows(ArrayList rows) {
    // Copies the list as given; unlike loadFrom, it does not drop null entries.
    this.rows = new ArrayList(rows);
    fireTableChanged(new TableModelEvent(this));
  }

  public void loadFrom(Iterator tiles) {
    rows.clear();
    while (tiles.hasNext()) {
      Tile tile = (Tile)tiles.next();
      // Null tiles are dropped, so an iterator yielding five elements, one of them null, leaves
      // four rows.
      if (tile != null)
        rows.add(tile);
    }
    fireTableChanged(new TableModelEvent(this));
  }
}
