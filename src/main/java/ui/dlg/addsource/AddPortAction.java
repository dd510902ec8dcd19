/*
 * Handles ENTER in the port table: calls addDefinition on the dialog's module table panel, then
 * selects the last row and first column so PortTable's selection listener can start editing there.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddPortAction extends AbstractAction {
   final PortTable table;
   final DefineModuleDialog dialog;

   AddPortAction(PortTable table, DefineModuleDialog dialog) {
      super();
      this.table = table;
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      table.dialog.moduleTablePanel.addDefinition();
      table.getSelectionModel()
            .setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
      table.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
   }
}
