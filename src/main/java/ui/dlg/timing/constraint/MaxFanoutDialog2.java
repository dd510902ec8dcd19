package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

/**
 * Dialog for set_max_fanout. Edits never reach a table row, because updateTable is empty.
 */
public class MaxFanoutDialog2 extends CommandRouter {
   public MaxFanoutDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_MAX_FANOUT);
   }

   /**
    * Intentionally a no-op, so edited constraints are not pushed back into any table.
    */
   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new MaxFanoutDialog(mainView, this, false);
   }

}
