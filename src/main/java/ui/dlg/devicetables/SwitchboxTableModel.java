/*
 * Table model for a list of Switchbox objects with a single Name column. loadFrom clears and
 * refills the list from an iterator, while setRows swaps in a copy of a list; each then fires a
 * full table-changed event. The rows field is package-visible, and SwitchboxTablePanel clears it
 * directly.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.Switchbox;

class SwitchboxTableModel extends AbstractTableModel {

  ArrayList rows = new ArrayList();

  private static final int COLUMN_NAME=0;
  private static final int COLUMN_SPARE=1;

  public SwitchboxTableModel() {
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
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    // Every column reports String, matching the lone name column.
    switch (columnIndex) {
      default:
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    // Only column 0 is shown; COLUMN_SPARE (1) lies just past it.
    return 1;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // There is no empty-list guard, so an index outside the list throws from rows.get.
    Switchbox switchbox = (Switchbox) rows.get(rowIndex);
    switch (columnIndex) {
      case COLUMN_NAME:
        value = switchbox.getName();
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
    // Keeps a copy of the given list rather than the caller's list itself.
    this.rows = new ArrayList(rows);
    fireTableChanged(new TableModelEvent(this));
  }

  public void loadFrom(Iterator rows) {
    // Each element is cast to Switchbox, so any other type throws before the change event fires.
    this.rows.clear();
    while (rows.hasNext()) {
      Switchbox switchbox = (Switchbox) rows.next();
      this.rows.add(switchbox);
    }
    fireTableChanged(new TableModelEvent(this));
  }

}
