/*
 * A two-column name and value table model, filled once at construction from the environment map
 * that HSystem returns. Later changes to the environment do not show, because the rows are copied
 * into the model's own list.
 */
package ui.profiler.env;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class SystemEnvTableModel extends AbstractTableModel {

  static final int COL_NAME = 0;
  static final int COL_VALUE = 1;

  private final ColumnModel columns = new ColumnModel();

  private final List entries = new ArrayList();

  SystemEnvTableModel() {
    initColumns();
    loadEnvironment();
  }

  private void loadEnvironment() {
    // Rows follow the map's iteration order; no sorting is done here.
    Map<String, String> env = HSystem.getEnvironmentVariables();
    for (Map.Entry<String, String> entry : env.entrySet()) {
      entries.add(new Pair(entry.getKey(), entry.getValue()));
    }
  }

  private void initColumns() {
    columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
    columns.addColumn(new ColumnDefinition(COL_VALUE, String.class, "Value"));
  }


  @Override
  public int getRowCount() {
    return entries.size();
  }

  @Override
  public int getColumnCount() {
    return columns.getColumnCount();
  }

  @Override
  public Object getValueAt(int row, int column) {
    // Rows past the end and unknown columns give null.
    if (row > entries.size() - 1) {
      return null;
    }
    if (column == COL_NAME) {
      return ((Pair) entries.get(row)).getFirst();
    }
    if (column == COL_VALUE) {
      return ((Pair) entries.get(row)).getSecond();
    }
    return null;
  }

  @Override
  public String getColumnName(int column) {
    return columns.getColumnName(column);
  }
}
