/*
 * Abstract tree table model fixing the column indices, headers and column classes shared by power
 * tables; subclasses choose how many columns appear through getMaxColumns.
 */
package ui.views.powertable;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public abstract class PowerTreeTableModel extends HTreeTableModel
{
  public static final int UTILIZATION_COLUMN = 0;
  public static final int NAME_COLUMN = 1;
  public static final int COLUMN_COUNT = 2;

  public PowerTreeTableModel(List children) {
    super(children);
  }

  public int getColumnCount() {
    // The count comes from the subclass, so a model may show fewer columns than COLUMN_COUNT.
    return getMaxColumns();
  }

  protected abstract int getMaxColumns();

  public String getColumnName(int columnIndex) {
    switch(columnIndex) {
      case UTILIZATION_COLUMN:
        return "Utilization";
      case NAME_COLUMN:
        return "Name";
      default:
        // Indices without a known column get an empty header.
        return "";
    }
  }

  public Class getColumnClass(int columnIndex)
  {
    switch (columnIndex)
    {
      case UTILIZATION_COLUMN:
        // Float matches the cast UtilizationCellRenderer applies to each cell value.
        return Float.class;
      case NAME_COLUMN:
      default:
        return String.class;
    }
  }
}
