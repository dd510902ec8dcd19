/*
 * Dialog for set_max_delay on CommandRouter. A MaxDelayDialog edits the constraint, and
 * setEndpoints forwards the from and to values to it. updateTable writes any DelayConstraintBase
 * into an OptionalArgsTableModel row, the same check MinDelayDialog2 uses.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.DelayConstraintBase;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.OptionalArgsTableModel;

public class MaxDelayDialog2 extends CommandRouter {
   public MaxDelayDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_MAX_DELAY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      // setEndpoints relies on this being a MaxDelayDialog.
      return new MaxDelayDialog(mainView, this, false);
   }

   /**
    * The cast assumes createConstraintPanel produced a MaxDelayDialog and that constraintPanel already exists.
    */
   public void setEndpoints(String from, String to) {
      ((MaxDelayDialog) this.constraintPanel).setEndpoints(from, to);
   }

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // The check accepts the shared DelayConstraintBase type, not a max-delay-specific class, so
      // any delay constraint with that base is applied to the row.
      if((sc instanceof DelayConstraintBase) && (tableModel instanceof OptionalArgsTableModel)) {
         OptionalArgsTableModel model = (OptionalArgsTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }
}
