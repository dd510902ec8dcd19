package ui.dlg.device.tables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.bel.Bel2;

/**
 * Shows one column, the name of each BEL. Every row must hold a Bel2.
 */
class BelsTableModel extends AbstractTableModel {

  /**
   * The row objects in display order. Other classes in the package can reach the list directly,
   * bypassing loadFrom's change event.
   */
  ArrayList rows = new ArrayList();

  private static final int COLUMN_NAME = 0;

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public String getColumnName(int column) {
    // With a single column, only index 0 is ever asked for, so the blank name is never shown.
    return column == COLUMN_NAME ? "Name" : " ";
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

  @Override
  public int getColumnCount() {
    return 1;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // The cast throws ClassCastException if a row is not a Bel2.
    Bel2 bel = (Bel2) rows.get(rowIndex);
    return columnIndex == COLUMN_NAME ? bel.getName() : null;
  }

  public Selectable getSelectable(int row) {
    return (Selectable) rows.get(row);
  }

  /**
   * Copies the iterator into the list, replacing the old rows; an empty iterator leaves zero rows.
   * The single event with no row range tells every listener that all rows may have changed.
   */
  public void loadFrom(Iterator rows) {
    this.rows.clear();
    while (rows.hasNext()) {
      this.rows.add(rows.next());
    }
    fireTableChanged(new TableModelEvent(this));
  }
}
