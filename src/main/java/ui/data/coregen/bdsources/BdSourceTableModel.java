/*
 * Presents a shared list of BdSource objects as three columns (name, location, active) and handles
 * edits to the Active column.
 */
package ui.data.coregen.bdsources;

import com.jidesoft.grid.ColumnWidthTableModel;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class BdSourceTableModel extends AbstractTableModel implements ColumnWidthTableModel {

  public final static int COLUMN_NAME = 0;
  public final static int COLUMN_LOCATION = 1;
  /**
   * These indices must match the order of the columns added in initColumns and the cases in
   * getValueAt.
   */
  public final static int COLUMN_ACTIVE = 2;

  private ColumnModel columns;
  private ArrayList sources;

  public BdSourceTableModel(ArrayList sources) {
    super();
    this.sources = sources;
    columns = new ColumnModel();
    initColumns();
  }

  protected void initColumns() {
    columns.addColumn(new ColumnDefinition(COLUMN_NAME, String.class, "Name"));
    columns.addColumn(new ColumnDefinition(COLUMN_LOCATION, String.class, "Location"));
    columns.addColumn(new ColumnDefinition(COLUMN_ACTIVE, String.class, "Active"));
  }

  public int getRowCount() {
    return sources.size();
  }

  public int getColumnCount() {
    return columns.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return columns.getColumnName(columnIndex);
  }

  public Class getColumnClass(int columnIndex) {
    return columns.getColumnClass(columnIndex);
  }

  /**
   * Each row index is used directly as an index into the shared list.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
      case COLUMN_NAME:
        return ((BdSource) sources.get(rowIndex)).getName();
      case COLUMN_LOCATION:
        return ((BdSource) sources.get(rowIndex)).getLocation();
      case COLUMN_ACTIVE:
        return ((BdSource) sources.get(rowIndex)).isActive();

      default:
        return null;
    }
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    switch (column) {
      case COLUMN_ACTIVE:
        if (sources.size() > 1) {
          clearActive();
          ((BdSource) sources.get(row)).setActive((boolean) value);
        }
        break;
      default:
        break;
    }
  }

  protected void clearActive() {
    for (Object o : sources)
      ((BdSource) o).setActive(false);
  }

  @Override
  public int getMinimumWidth(int column) {
    return -1;
  }

  @Override
  public int getPreferredWidth(int column) {
    // Returns -1 for every column except Location, which asks for a preferred width of 300.
    if (column == COLUMN_LOCATION)
      return 300;
    return -1;
  }

  @Override
  public int getMaximumWidth(int column) {
    return -1;
  }


}
