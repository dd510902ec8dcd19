/*
 * Column filter header for the constraint table that installs ConstraintFilterableTableModel as
 * its filter model and hands it this header, so the model can reach the outer table's check box
 * column index.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.IFilterableTableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import ui.utils.jide.table.ColumnFilterTableHeader;
import ui.utils.jide.table.ExtendedTable;

class ConstraintTableHeader extends ColumnFilterTableHeader {
  final ExtendedTable outerTable;
  final ConstraintTablePanel panel;

  ConstraintTableHeader(ConstraintTablePanel panel, JTable theTable, ExtendedTable extTable) {
    super(theTable);
    this.panel = panel;
    this.outerTable = extTable;
  }

  @Override
  protected IFilterableTableModel createDefaultFilterableTableModel(final TableModel tableModel) {
    return new ConstraintFilterableTableModel(this, tableModel);
  }
}
