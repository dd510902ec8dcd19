/*
 * Dialog for set_data_check on CommandRouter. A TimingCreationDialog is the edit panel, and
 * updateTable copies an edited DataCheck into the selected row of a DataCheckTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.DataCheck;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.DataCheckTableModel;

public class DataCheckDialog extends CommandRouter {

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // If either type check fails the call does nothing, so other constraint or model types are
      // skipped without an error.
      if((sc instanceof DataCheck) && (tableModel instanceof DataCheckTableModel)) {
         DataCheckTableModel model = (DataCheckTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
   }
   public DataCheckDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_DATA_CHECK);
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new TimingCreationDialog(mainView, this, false);
   }

   
}
