/*
 * Dialog for set_disable_timing on CommandRouter. A DisableTimingCreationDialog is the edit panel,
 * and updateTable copies an edited DisableTiming into the selected row of a
 * DisableTimingTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.DisableTiming;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.DisableTimingTableModel;

public class DisableTimingDialog extends CommandRouter {
   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Both instanceof checks are needed; otherwise nothing is written and the cast is never
      // reached.
      if((sc instanceof DisableTiming) && (tableModel instanceof DisableTimingTableModel)) {
         DisableTimingTableModel model = (DisableTimingTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }
   public DisableTimingDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_DISABLE_TIMING);
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new DisableTimingCreationDialog(mainView, this, false);
   }
}
