/*
 * A table tied to its owning CoreListDialog, with a fixed key returned for column preferences.
 */
package ui.dlg.clockdomain;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table to display debug channels.
 */
class DebugChannelTable extends ExtendedTable {
   final CoreListDialog panel;

   DebugChannelTable(CoreListDialog p, HResource resource) {
      super(resource);
      panel = p;
   }

	@Override
   public String getTableColumnPreferenceKey() {
      return "DEBUG_CHANNEL_TABLE_COLUMNS";
   }
}
