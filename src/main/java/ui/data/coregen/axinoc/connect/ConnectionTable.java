/*
 * Table for the connection matrix. Column 0 shows names with the default renderer and has no
 * editor of its own. Every other column renders and edits a check box.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;

class ConnectionTable extends ExtendedTable {
  final ConnectionPanel parent;

  ConnectionTable(ConnectionPanel parent, HResource resource) {
    super(resource);
    this.parent = parent;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "TABLE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int column) {
    if (column == 0)
      return super.createTableColumnCellRenderer(column);
    return new CheckBoxRenderer();
  }

  /**
   * Returns null for the name column, which the model also marks read-only.
   */
  @Override
  public TableCellEditor createTableColumnCellEditor(int column) {
    if (column == 0)
      return null;
    return new CheckBoxEditor();
  }
}
