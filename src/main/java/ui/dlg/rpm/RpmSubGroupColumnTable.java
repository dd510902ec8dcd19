package ui.dlg.rpm;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Column visibility information for RpmSubGroupTablePanel.
 */
class RpmSubGroupColumnTable extends ExtendedTable
{
   //-----------------------------
   //-----------------------------
   final RpmSubGroupTablePanel table;
   //-----------------------------
   //-----------------------------




   /**
    * Constructor needing the table and its resource bundle.
    *
    * @param table the owning table panel
    * @param resource resource bundle
    */
   RpmSubGroupColumnTable(RpmSubGroupTablePanel table, HResource resource)
   {
      // The column table only records its owning panel; column preferences are stored under the
      // key below.
      super(resource);
      this.table = table;
   }





   @Override
   public String getTableColumnPreferenceKey()
   {
      // This key must differ from the one the RPM table uses, so the two tables keep separate
      // column settings.
      return "RPM_SUBGROUP_TABLE_COLUMNS";
   }
}
