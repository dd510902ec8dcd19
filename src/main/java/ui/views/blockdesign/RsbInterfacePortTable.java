/*
 * Extended table for the interface VLNV list. It holds its panel and dialog and returns a fixed
 * key that identifies the table's column preferences.
 */
package ui.views.blockdesign;

import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class RsbInterfacePortTable extends ExtendedTable {
   
   final CreateInterfaceDialog dialog;
   final RsbInterfacePanel panel;

   RsbInterfacePortTable(RsbInterfacePanel panel, TableModel model, HResource tableName, CreateInterfaceDialog dialog) {
      super(model, tableName);
      this.panel = panel;
      this.dialog = dialog;
   }

   public String getTableColumnPreferenceKey() {
       return "CREATE_RSB_INTERFACE_PORT_TABLE";
   }

}
