/*
 * Dialog for set_input_jitter on CommandRouter. An InputJitterDialog2 is the edit panel, and
 * updateTable copies an edited InputJitterConstraint into the selected row of a
 * SetInputJitterTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.InputJitterConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.SetInputJitterTableModel;

public class InputJitterDialog extends CommandRouter {

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // A constraint or model of any other type makes the call a no-op, so no ClassCastException
      // can come from the cast.
      if((sc instanceof InputJitterConstraint) && (tableModel instanceof SetInputJitterTableModel)) {
         SetInputJitterTableModel model = (SetInputJitterTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }
   public InputJitterDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_INPUT_JITTER);
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new InputJitterDialog2(mainView, this, false);
   }

   
}
