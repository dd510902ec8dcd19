/*
 * Table model for a list of Arc2 objects, shown in three columns: name, speed model and speed
 * index. Rows are replaced through setRows or loadFrom, and each fires a full table-changed event
 * so the view rereads everything. The speed model cell is computed on each read by asking the arc
 * for a name against the owning panel's floorplan. That panel's floorplan field must therefore be
 * set before any row is painted.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.Arc2;

class ArcTableModel extends AbstractTableModel {

  private static final int COLUMN_NAME=0;
  private static final int COLUMN_SPEED_MODEL = 1;
  private static final int COLUMN_SPEED_INDEX = 2;

  private static final int COLUMN_SPARE=3;

  private ArrayList rows = new ArrayList();
  final PipsTablePanel panel;

  public ArcTableModel(PipsTablePanel panel) {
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
      case COLUMN_SPEED_MODEL:
        return "Speed Model";
      case COLUMN_SPEED_INDEX:
        return "Speed Index";
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case COLUMN_SPEED_INDEX:
        return Integer.class;
      default:
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    // Only indexes 0 to 2 are shown, so COLUMN_SPARE (3) lies just past the last visible column.
    return 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // An empty list returns null instead of letting rows.get throw IndexOutOfBoundsException.
    if (rows.isEmpty())
      return null;
    Arc2 arc = (Arc2) rows.get(rowIndex);
    Object value = null;
    switch (columnIndex) {
      case COLUMN_NAME:
        value = arc.getName();
        break;
      case COLUMN_SPEED_MODEL:
        // Depends on panel.floorplan, which PipsTablePanel sets in its constructor before creating
        // this model.
        value = arc.getFedName(panel.floorplan);
        break;
      case COLUMN_SPEED_INDEX:
        value = arc.getArcIndex();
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
    // Fires an event only when rows were actually removed, so clearing an already empty model
    // notifies no one.
    if (rows.size() > 0) {
      rows.clear();
      fireTableDataChanged();
    }
  }

  public void setRows(ArrayList rows) {
    // Stores a copy, so later changes to the caller's list do not reach the table without another
    // call.
    this.rows = new ArrayList(rows);
    fireTableChanged(new TableModelEvent(this));
  }

  public void loadFrom(Iterator rows) {
    // Clears and refills in place. Each element is cast to Arc2, and a non-matching element throws
    // before the event fires.
    this.rows.clear();
    while (rows.hasNext()) {
      Arc2 arc = (Arc2) rows.next();
      this.rows.add(arc);
    }
    fireTableChanged(new TableModelEvent(this));
  }
}
