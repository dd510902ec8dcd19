/*
 * Dialog for set_system_jitter on CommandRouter. A SystemJitterDialog2 is the edit panel, and
 * updateTable copies an edited SystemJitterConstraint into the edited row of a
 * SetSystemJitterTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SystemJitterConstraint;
import ui.views.ViewContext;
import ui.views.timing.constraints2.SetSystemJitterTableModel;

public class SystemJitterDialog extends CommandRouter {
   public SystemJitterDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_SYSTEM_JITTER);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new SystemJitterDialog2(mainView, this, false);
   }

   @Override
   protected void updateTable(TableModel tableModel, int editedRow, BaseConstraint sc) {
      // Other constraint or model types are skipped without writing anything, so the cast cannot
      // fail.
      if((sc instanceof SystemJitterConstraint) && (tableModel instanceof SetSystemJitterTableModel)) {
         SetSystemJitterTableModel model = (SetSystemJitterTableModel) tableModel;
         model.applyRowValue(editedRow, sc);
      }
   }

}
