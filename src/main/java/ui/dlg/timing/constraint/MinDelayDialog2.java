/*
 * Dialog for set_min_delay on CommandRouter. A MinDelayDialog is the edit panel, and updateTable
 * writes an edited DelayConstraintBase into the selected row of an OptionalArgsTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.DelayConstraintBase;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.OptionalArgsTableModel;

public class MinDelayDialog2 extends CommandRouter {

   public MinDelayDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_MIN_DELAY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new MinDelayDialog(mainView, this, false);
   }

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Any DelayConstraintBase passes this check, the same one MaxDelayDialog2 uses; other types
      // leave the row unchanged.
      if((sc instanceof DelayConstraintBase) && (tableModel instanceof OptionalArgsTableModel)) {
         OptionalArgsTableModel model = (OptionalArgsTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }

   
}
