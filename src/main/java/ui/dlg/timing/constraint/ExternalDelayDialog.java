/*
 * Dialog for set_external_delay on CommandRouter. An ExternalDelayCreationDialog is the edit
 * panel, and updateTable copies an edited ExternalDelayConstraint into the selected row of an
 * ExternalDelayTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ExternalDelayConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ExternalDelayTableModel;

public class ExternalDelayDialog extends CommandRouter {

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Only this exact pairing is applied; a mismatch returns without changes rather than failing
      // in the cast.
      if((sc instanceof ExternalDelayConstraint) && (tableModel instanceof ExternalDelayTableModel)) {
         ExternalDelayTableModel model = (ExternalDelayTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }
   public ExternalDelayDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_EXTERNAL_DELAY);
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new ExternalDelayCreationDialog(mainView, this, false);
   }

   
}
