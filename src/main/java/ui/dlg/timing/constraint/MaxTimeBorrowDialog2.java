/*
 * Dialog for set_max_time_borrow on CommandRouter. A MaxTimeBorrowDialog is the edit panel, and
 * updateTable copies an edited MaxTimeBorrowConstraint into a BorrowTableData row.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.MaxTimeBorrowConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.BorrowTableData;

public class MaxTimeBorrowDialog2 extends CommandRouter {

   public MaxTimeBorrowDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_MAX_TIME_BORROW);

      // Sizes the window to its contents once the base constructor has finished its setup.
      pack();
   }

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Mismatched constraint or model types leave the row untouched.
      if((sc instanceof MaxTimeBorrowConstraint) && (tableModel instanceof BorrowTableData)) {
         BorrowTableData model = (BorrowTableData) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new MaxTimeBorrowDialog(mainView, this, false);
   }

}
