/*
 * Exposes the ClockColumn constants as the columns of a tree table. The column count, header names
 * and cell class all come from the shared ClockColumn list, so adding a constant adds a column
 * here.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model whose columns are the clock columns.
 */
class ClockColumnTreeModel extends HTreeTableModel
{

  public ClockColumnTreeModel(List v) {
    super(v);
  }

  public static List getColumns() {
    return ClockColumn.getColumns();
  }

  @Override
  public int getColumnCount() {
    return ClockColumn.getColumns().size();
  }

  @Override
  public String getColumnName(int i) {
    // An index below zero or past the last constant gives an empty header instead of an exception.
    if (i < 0 || i >= ClockColumn.getColumns().size()) {
      return "";
    }
    ClockColumn cc = (ClockColumn) ClockColumn.getColumns().get(i);
    return cc.getName();
  }

  @Override
  public Class getColumnClass(int i) {
    return String.class;
  }
}
