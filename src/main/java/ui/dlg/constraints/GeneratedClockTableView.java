package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

/**
 * Uses the generated clock renderer for every column except checkbox columns.
 */
class GeneratedClockTableView extends ConstraintTable {
  final GeneratedClockTable panel;

  GeneratedClockTableView(GeneratedClockTable generatedclocktable, AbstractConstraintPanel constraintpanel, HResource hresource) {
    super(constraintpanel, hresource);
    panel = generatedclocktable;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int i) {
    TableCellRenderer tablecellrenderer = super.createTableColumnCellRenderer(i);
    // Checkbox renderers are kept so that boolean columns still draw as checkboxes.
    if (tablecellrenderer instanceof BooleanCheckBoxCellRenderer) {
      return tablecellrenderer;
    } else {
      return new GeneratedClockRenderer(this, dialog);
    }
  }
}
