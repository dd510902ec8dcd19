/*
 * A two-column table model that holds the working copy of the environment variables while
 * EnvVarsDialog is open. It loads a copy of the launcher's pairs at construction. The table then
 * edits, adds, removes and swaps rows in the model's own list, and getPairs hands the result back
 * as an array.
 */
package ui.profiler.env;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.profiler.launch.process.Launcher;
import ui.utils.collection.couples.Pair;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class EnvVarTableModel extends AbstractTableModel {

  /**
   * These indices match the order in which initColumns adds the two columns.
   */
  static final int COL_NAME = 0;
  static final int COL_VALUE = 1;

  private final ColumnModel columns = new ColumnModel();

  /**
   * A raw list of Pair; editing a cell replaces the row's Pair rather than changing it.
   */
  private final List pairs = new ArrayList();

  EnvVarTableModel(Launcher launcher) {
    loadPairs(launcher);
    initColumns();
  }

  /**
   * Each pair is copied into a new Pair, so edits here leave the launcher unchanged until getPairs
   * is saved back.
   */
  private void loadPairs(Launcher launcher) {
    for (Pair var : launcher.getEnvironmentVars()) {
      pairs.add(new Pair(var.getFirst(), var.getSecond()));
    }
  }

  private void initColumns() {
    columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
    columns.addColumn(new ColumnDefinition(COL_VALUE, String.class, "Value"));
  }


  @Override
  public int getRowCount() {
    return pairs.size();
  }

  @Override
  public int getColumnCount() {
    return columns.getColumnCount();
  }

  @Override
  public Object getValueAt(int row, int column) {
    // Rows past the end and unknown columns give null instead of throwing.
    if (row > pairs.size() - 1) {
      return null;
    }
    if (column == COL_NAME) {
      return ((Pair) pairs.get(row)).getFirst();
    }
    if (column == COL_VALUE) {
      return ((Pair) pairs.get(row)).getSecond();
    }
    return null;
  }

  @Override
  public void setValueAt(Object aValue, int row, int column) {
    // The pair is rebuilt whole. Renaming row 0 from A=1 to B keeps the value and stores a new
    // Pair B=1.
    if (column == COL_NAME) {
      final String value = (String) getValueAt(row, COL_VALUE);
      pairs.set(row, new Pair((String) aValue, value));
    } else if (column == COL_VALUE) {
      final String name = (String) getValueAt(row, COL_NAME);
      pairs.set(row, new Pair(name, (String) aValue));
    }
    fireTableDataChanged();
  }

  @Override
  public String getColumnName(int column) {
    return columns.getColumnName(column);
  }

  void addEmptyRow() {
    pairs.add(new Pair("", ""));
    fireTableDataChanged();
  }

  Pair[] getPairs() {
    // Returns a new array in row order; later edits to the model do not change it.
    return (Pair[]) pairs.toArray(new Pair[0]);
  }

  public void remove(int row) {
    if (row >= pairs.size()) {
      return;
    }
    pairs.remove(row);
    fireTableDataChanged();
  }

  public void swap(int row1, int row2) {
    // Fires no event itself; EnvVarPanel calls fireTableDataChanged after its swaps.
    Collections.swap(pairs, row1, row2);
  }
}
