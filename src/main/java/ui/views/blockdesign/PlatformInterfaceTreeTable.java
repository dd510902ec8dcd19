package ui.views.blockdesign;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * Table for viewing and editing platform interfaces.
 *
 */
@SuppressWarnings("serial")
class PlatformInterfaceTreeTable extends HTreeTable
   {
   final PlatformInterfaceTreePanel owner;

   PlatformInterfaceTreeTable(PlatformInterfaceTreePanel parent, HResource requestor)
      {
      super(requestor);
      owner = parent;
      }

   @Override
   public String getTableColumnPreferenceKey()
      {
      // Key under which column layout preferences are stored; changing it loses saved layouts.
      return "RSB_PLATFORM_INTF_COLS";
      }

   /**
    * Create the cell renderer for a column.
    *
    * @param col
    *           - Column number.
    * @return The cell renderer.
    */
   @Override
   public TableCellRenderer createTableColumnCellRenderer(int col)
      {
      // Every column, whatever its index, uses the name renderer.
      return new PlatformInterfaceNameRenderer(this, owner);
      }
   }
