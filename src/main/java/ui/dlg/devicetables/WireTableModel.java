/*
 * Table model for WireInstance objects in three columns: the wire name, its tile's name and its
 * node's name. loadFrom clears and refills the list in place, while setRows copies a list; each
 * fires a full table-changed event. The rows list is package-visible, and WireListPanel clears it
 * directly.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;

class WireTableModel extends AbstractTableModel {

  ArrayList rows = new ArrayList();

  private static final int COLUMN_NAME=0;
  private static final int COLUMN_TILE=1;
  private static final int COLUMN_NODE=2;
  private static final int COLUMN_SPARE=3;

  public WireTableModel() {
    super();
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
      case COLUMN_TILE:
        return "Tile";
      case COLUMN_NODE:
        return "Node";
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    switch (columnIndex) {
      default:
        // All three columns report String.
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    // Indexes 0 to 2 are shown; COLUMN_SPARE (3) lies just past them.
    return 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // There is no empty-list guard, so an out-of-range index throws from rows.get.
    WireInstance wireInstance = (WireInstance) rows.get(rowIndex);
    switch (columnIndex) {
      case COLUMN_NAME:
        value = wireInstance.getName();
        break;
      case COLUMN_TILE:
        // Reads the tile's name with no null check, so every wire shown must have a tile.
        value = wireInstance.getTile().getName();
        break;
      case COLUMN_NODE:
        Node2 node2 = wireInstance.getNode();
        // A wire with no node shows an empty string rather than null.
        String nodeName = (node2 != null) ? node2.getName() : "";
        value = nodeName;
        break;
      default:
         break;
    }
    return value;
  }

  public Selectable getSelectable(int row) {
    return (Selectable) rows.get(row);
  }

  public void setRows(ArrayList rows) {
    this.rows = new ArrayList(rows);
    fireTableChanged(new TableModelEvent(this));
  }

  public void loadFrom(Iterator wires) {
    rows.clear();
    while (wires.hasNext()) {
      // Each element is cast to WireInstance; any other type throws before the event fires.
      WireInstance wireInstance = (WireInstance) wires.next();
      rows.add(wireInstance);
    }
    fireTableChanged(new TableModelEvent(this));
  }

}
