/*
 * Table model whose row count and values are read from the RowHeaderTable's source on each call,
 * with nothing cached.
 */
package ui.views.propertyeditor;

import javax.swing.table.AbstractTableModel;

/**
 * Row model of the row header: one column, one row per row of the source table, holding that
 * row's object.
 */
class Dumper extends AbstractTableModel {
  final RowHeaderTable table;

  Dumper(RowHeaderTable rowHeaderTable) {
    table = rowHeaderTable;
  }

  @Override
  public int getRowCount() {
    return table.source.getRowCount();
  }

  @Override
  public int getColumnCount() {
    return 1;
  }

  @Override
  public Object getValueAt(int row, int column) {
    // The column is ignored, since only column 0 exists.
    return table.source.getObject(row);
  }

} // end Dumper class
