/*
 * JIDE ExtendedTable used as the meta tag panel's table view. It is built from the panel's
 * resource, keeps a reference to its owning panel and returns a fixed column preference key.
 */
package ui.views.packager2;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class MetaTagTable
   extends ExtendedTable
{
   final MetaTagTablePanel panel;


   MetaTagTable(MetaTagTablePanel panel, HResource res)
   {
      super(res);
      this.panel = panel;
   }


   @Override
   public String getTableColumnPreferenceKey()
   {
      return "MetaTagTable";
   }
}
