/*
 * Route table. Column 0 uses combo cells of route targets, and other columns use a
 * ValidatingCellEditor named after the column. A new renderer or editor is created on every call.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class InterfaceTable extends ExtendedTable {
  final ConnectedInterfacesPanel parent;

  InterfaceTable(ConnectedInterfacesPanel parent, TableModel model, HResource resource) {
    super(model, resource);
    this.parent = parent;
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int col) {
    switch (col) {
    case 0:
      // The renderer lists all candidates so that any routed name can be shown.
      return new SelectionWatcher(this, this.parent.candidates.toArray());
    }
    return new ValidatingCellEditor(this.parent, getColumnName(col));
  }

  @Override
  public TableCellEditor getCellEditor(int row, int col) {
    switch (col) {
    case 0:
      // The editor offers only candidates not yet in the route map.
      return new EditorSelectionWatcher(this, this.parent.getAvailableCandidates().toArray());
    }
    return new ValidatingCellEditor(this.parent, getColumnName(col));
  }
}
