/*
 * Tree table for the NoC device panel; it stores its column preferences under a fixed key and
 * draws cells with a name renderer tied to the owning panel.
 */
package ui.views.noc;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class NocDeviceTreeTable extends HTreeTable
{
  final NocDeviceObjectsPanel owner;

  NocDeviceTreeTable(NocDeviceObjectsPanel owner, HResource resource)  {
    super(resource);
    this.owner = owner;
  }

  @Override
  public String getTableColumnPreferenceKey()  {
    return "RSB_ADDRESS_TREE_EDITOR_COLUMNS";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int nameColumnIndex)  {
    // The column index is ignored, and each call returns a new renderer.
    return new NameColumnRenderer(owner);
  }
};
