/*
 * Tree table for the nets to debug; it picks a renderer and an editor by column index and saves
 * its column layout under a fixed preference key.
 */
package ui.dlg.clockdomain;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

class NetsTreeTable extends HTreeTable {
  
  final NetsTreePanel tree;
  
  NetsTreeTable(NetsTreePanel tree, HResource nullResource) {
    super(nullResource);
    this.tree = tree;
  }
  
  public String getTableColumnPreferenceKey() {
    return "NETS_TO_DEBUG_TREE_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int col) {
    TableCellRenderer rc = null;
    // Column 0 gets the name renderer, 1 the net status renderer and 3 a default renderer; every
    // other index, such as 2, gets the icon renderer.
    switch(col) {
      case 0:
        rc = new NameColumnRenderer(tree);
        break;
      case 1:
        rc = new NetStatusCellRenderer(tree.wizard, tree);
        break;
      case 3:
        rc = new DefaultCellRenderer();
        break;
      default:
        rc = new IconCellRenderer(tree);
    }
    return rc;
  }

  @Override
  public TableCellEditor createTableColumnCellEditor(int col) {
    TableCellEditor editor = null;
    // Only column 3 gets the net cell editor; every other column uses the base table's editor.
    switch (col) {
      case 3:
        editor = new NetCellEditor(tree);
        break;
      default:
        editor = super.createTableColumnCellEditor(col);
    }
    return editor;
  }


}
