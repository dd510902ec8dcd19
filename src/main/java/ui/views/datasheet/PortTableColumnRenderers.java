/*
 * Chooses cell renderers and editors for the IO port datasheet table from the column types of the
 * owning DatasheetIOTablePanel's model. Column types 0 and 10 are elided in the middle, and types
 * 4 and 7 use PathLinkCellEditor both to draw and to edit cells. Every other column gets a plain
 * formatted renderer at the table's significant digits. Rendering also places the row object's
 * icon in model column 1.
 */
package ui.views.datasheet;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class PortTableColumnRenderers extends ExtendedTable {

  /**
   * Holds the owning panel, whose model field supplies the column types.
   */
  final DatasheetIOTablePanel dataModel;

  PortTableColumnRenderers(DatasheetIOTablePanel panel, HResource res) {
    super(res);
    dataModel = panel;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int column) {
    TableCellRenderer renderer;

    switch (dataModel.model.getColumnType(column)) {
      case 0:
      case 10:
        renderer = new FormattedCellRenderer(false, getSignificantDigits());
        ((FormattedCellRenderer) renderer).setElideStyle(ElideStyle.MIDDLE);
        break;
      case 4:
      case 7:
        renderer = new PathLinkCellEditor(dataModel, dataModel.model, getSignificantDigits());
        break;
      default:
        renderer = new FormattedCellRenderer(false, getSignificantDigits());
    }
    return renderer;
  }

  @Override
  public TableCellEditor createTableColumnCellEditor(int column) {
    TableCellEditor editor;

    // Only column types 4 and 7 get the path-link editor; all others keep the default editor.
    switch (dataModel.model.getColumnType(column)) {
      case 4:
      case 7:
        editor = new PathLinkCellEditor(dataModel, dataModel.model, getSignificantDigits());
        break;
      default:
        editor = super.createTableColumnCellEditor(column);
    }
    return editor;
  }


  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component c = super.prepareRenderer(renderer, row, column);
    // The view column is mapped through column reordering and any model wrappers, so the icon
    // stays with model column 1 wherever that column is moved.
    int modelColumn = TableModelWrapperUtils.getActualColumnAt(getModel(),
        convertColumnIndexToModel(column));
    // Components that are not JLabels are returned unchanged.
    if (modelColumn == 1
        && c instanceof JLabel) {
      // Show the icon of the row's object in this column
      Selectable objectAt = dataModel.getSelectableAt(row);
      ((JLabel) c).setIcon(dataModel.view.getIconForObject(objectAt, true));
    }
    return c;
  }
}
