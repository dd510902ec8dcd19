/*
 * Security register table that stores its column preferences under its own key and draws column 0
 * with boolean check boxes. Other columns and all other rendering use the extended table's
 * defaults.
 */
package ui.dlg.efuse;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SecurityRegisterTable extends ExtendedTable {
   final SecurityRegisterPanel panel;

   SecurityRegisterTable(final SecurityRegisterPanel panel, HResource resource) {
      super(resource);
      this.panel = panel;
   }

   @Override
   public String getTableColumnPreferenceKey() {
      // This key keeps the saved column layout of this table apart from that of other tables.
      return "SECURITY_REGISTER_TABLE_COLUMNS";
   }

   @Override
   public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
      return super.prepareRenderer(renderer, row, column);
   }

   @Override
   public TableCellRenderer createTableColumnCellRenderer(int column) {
      return column == 0 ? new BooleanCheckBoxCellRenderer() : super.createTableColumnCellRenderer(column);
   }
}
