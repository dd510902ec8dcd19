package ui.dlg.rpm;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Column visibility information for RpmTablePanel.
 */
class RpmTableColumnTable extends ExtendedTable
{
   //-----------------------------
   //-----------------------------
   final RpmTablePanel table;
   //-----------------------------
   //-----------------------------





   /**
    * Constructor needing the table and its resource bundle.
    *
    * @param table the owning table panel
    * @param resource resource bundle
    */
   RpmTableColumnTable(RpmTablePanel table, HResource resource)
   {
      super(resource);
      this.table = table;
   }





   @Override
   public String getTableColumnPreferenceKey()
   {
      // This key must differ from the subgroup table key, so the two tables keep separate column
      // settings.
      return "RPM_TABLE_COLUMNS";
   }
}
