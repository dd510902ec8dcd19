/*
 * Filter model behind the constraint table's column-filter header. It turns off the auto filter
 * for the outer table's check box column and passes each column's candidate filter values through
 * HTableUtils.filterPossibleValues. Float columns get the panel's shared converter context, so
 * their filter values are shown with the Float converter registered on it.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.ConverterContext;

import java.util.Comparator;

import javax.swing.table.TableModel;

import ui.utils.jide.table.HFilterableTableModel;
import ui.utils.jide.table.HTableUtils;

class ConstraintFilterableTableModel extends HFilterableTableModel {
  final ConstraintTableHeader header;

  ConstraintFilterableTableModel(ConstraintTableHeader header, TableModel tableModel) {
    super(tableModel);
    this.header = header;
  }

  // the check box column gets no auto filter
  public boolean isColumnAutoFilterable(int columnIndex) {
    // True when the outer table has no check box column (-1) or this column is a different one;
    // with the check box at 0, column 0 gives false and column 3 gives true.
    return this.header.outerTable.getCheckBoxColumnIndex() == -1 || (this.header.outerTable.getCheckBoxColumnIndex() != -1 && this.header.outerTable.getCheckBoxColumnIndex() != columnIndex);
  }

  @Override
  public Object[] getPossibleValues(int column, Comparator comparator) {
    Object[] values = super.getPossibleValues(column, comparator);
    return HTableUtils.filterPossibleValues(values);
  }

  @Override
  public ConverterContext getConverterContextAt(int row, int column) {
    if (getColumnClass(column) == Float.class) {
      return ConstraintTablePanel.doubleConverterContext;
    }
    return super.getConverterContextAt(row, column);
  }
}
