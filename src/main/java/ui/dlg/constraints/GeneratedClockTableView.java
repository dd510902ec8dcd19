/*
 * Table view for generated clocks that keeps the default boolean checkbox renderer and uses
 * GeneratedClockRenderer for every other column.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class GeneratedClockTableView extends ConstraintTable {
  final GeneratedClockTable panel;

  GeneratedClockTableView(GeneratedClockTable generatedClockTable, AbstractConstraintPanel constraintPanel, HResource resource) {
    super(constraintPanel, resource);
    panel = generatedClockTable;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int i) {
    TableCellRenderer tableCellRenderer = super.createTableColumnCellRenderer(i);
    // The superclass's checkbox renderer is kept as it is; every other column gets a new
    // GeneratedClockRenderer bound to this view and the inherited dialog.
    if (tableCellRenderer instanceof BooleanCheckBoxCellRenderer) {
      return tableCellRenderer;
    } else {
      return new GeneratedClockRenderer(this, dialog);
    }
  }
}
