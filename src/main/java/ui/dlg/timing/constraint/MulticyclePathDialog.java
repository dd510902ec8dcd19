/*
 * Dialog for set_multicycle_path on CommandRouter. A MulticyclePathCreationPanel2 edits the
 * constraint, and setEndpoints prefills its from and to values. updateTable copies an edited
 * MulticyclePathConstraint into a SetMulticyclePathTableModel row.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.MulticyclePathConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.SetMulticyclePathTableModel;

public class MulticyclePathDialog extends CommandRouter {
   public MulticyclePathDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_MULTICYCLE_PATH);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      // setEndpoints casts constraintPanel to exactly this panel type.
      return new MulticyclePathCreationPanel2(mainView, this, false);
   }

   /**
    * The cast requires constraintPanel to be the MulticyclePathCreationPanel2 from createConstraintPanel and to
    * be non-null.
    */
   public void setEndpoints(String from, String to) {
      ((MulticyclePathCreationPanel2) this.constraintPanel).setValues(from, to);
   }

   @Override
   protected void updateTable(TableModel tableModel, int editedRow, BaseConstraint sc) {
      // Both types must match before the cast; otherwise editedRow is left as it was and nothing
      // is thrown.
      if((sc instanceof MulticyclePathConstraint) && (tableModel instanceof SetMulticyclePathTableModel)) {
         SetMulticyclePathTableModel model = (SetMulticyclePathTableModel) tableModel;
         model.applyRowValue(editedRow, sc);
      }
      
   }


}
