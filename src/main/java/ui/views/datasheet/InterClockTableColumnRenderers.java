/*
 * Chooses cell renderers and editors for the inter-clock table from each column's type in the
 * owning panel's model. Source and destination clock names are elided in the middle. The four
 * delay columns use PathLinkCellEditor both to draw and to edit cells, and every other column gets
 * a plain formatted renderer. All of them use the table's significant digits.
 */
package ui.views.datasheet;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class InterClockTableColumnRenderers extends ExtendedTable {

  final InterClockTable ownerTable;

  InterClockTableColumnRenderers(InterClockTable p, HResource res) {
    super(res);
    ownerTable = p;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int column) {
    TableCellRenderer renderer;

    // Requires the owning panel's interClockModel to be set, since the column type is read from
    // it.
    switch (ownerTable.interClockModel.getColumnType(column)) {
      case InterClockTableModel.SOURCE_CLOCK_COLUMN:
      case InterClockTableModel.DESTINATION_CLOCK_COLUMN:
        renderer = new FormattedCellRenderer(false, getSignificantDigits());
        ((FormattedCellRenderer) renderer).setElideStyle(ElideStyle.MIDDLE);
        break;
      case InterClockTableModel.RISE_RISE_DELAY_COLUMN:
      case InterClockTableModel.RISE_FALL_DELAY_COLUMN:
      case InterClockTableModel.FALL_RISE_DELAY_COLUMN:
      case InterClockTableModel.FALL_FALL_DELAY_COLUMN:
        renderer = new PathLinkCellEditor(ownerTable, ownerTable.interClockModel, getSignificantDigits());
        break;
      default:
        renderer = new FormattedCellRenderer(false, getSignificantDigits());
    }
    return renderer;
  }

  @Override
  public TableCellEditor createTableColumnCellEditor(int column) {
    TableCellEditor editor;

    // Only the four delay columns get the path-link editor. Clock and corner columns keep the
    // default editor.
    switch (ownerTable.interClockModel.getColumnType(column)) {
      case InterClockTableModel.RISE_RISE_DELAY_COLUMN:
      case InterClockTableModel.RISE_FALL_DELAY_COLUMN:
      case InterClockTableModel.FALL_RISE_DELAY_COLUMN:
      case InterClockTableModel.FALL_FALL_DELAY_COLUMN:
        editor = new PathLinkCellEditor(ownerTable, ownerTable.interClockModel, getSignificantDigits());
        break;
      default:
        editor = super.createTableColumnCellEditor(column);
    }
    return editor;
  }
}
