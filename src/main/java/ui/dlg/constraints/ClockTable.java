/*
 * A constraint table for the clock panel that renders every non-checkbox column with
 * ClockTableCellRenderer. The panel reference is kept so that the renderer can map view columns
 * and look up each row's constraint.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class ClockTable extends ConstraintTable {
  final ClockTablePanel panel;

  ClockTable(ClockTablePanel panel, AbstractConstraintPanel dlgContext,
      HResource resource) {
    super(dlgContext, resource);
    this.panel = panel;
  }

  public TableCellRenderer createTableColumnCellRenderer(int column) {
    TableCellRenderer defaultCellRenderer = super
        .createTableColumnCellRenderer(column);

    // The checkbox renderer is kept so that the enabled column still draws a checkbox.
    if (defaultCellRenderer instanceof BooleanCheckBoxCellRenderer) {
      return defaultCellRenderer;
    }

    return new ClockTableCellRenderer(this, dialog);
  }
}
