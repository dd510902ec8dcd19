/*
 * Dialog for set_false_path on CommandRouter. A FalsePathCreationPanel edits the constraint, and
 * setEndpoints prefills its from and to values on that panel. updateTable copies an edited
 * FalsePathConstraint into a SetFalsePathTableModel row.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.FalsePathConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.SetFalsePathTableModel;

public class FalsePathDialog extends CommandRouter {
   public FalsePathDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_FALSE_PATH);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      // The panel type created here is the one that setEndpoints casts to.
      return new FalsePathCreationPanel(mainView, this, false);
   }

   /**
    * The cast assumes constraintPanel was built by createConstraintPanel as a FalsePathCreationPanel; it fails
    * if constraintPanel is still null.
    */
   public void setEndpoints(String from, String to) {
      ((FalsePathCreationPanel) this.constraintPanel).setValues(from, to);
   }

   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // Only a FalsePathConstraint paired with a SetFalsePathTableModel is applied; any other
      // pairing returns with the table unchanged.
      if((sc instanceof FalsePathConstraint) && (tableModel instanceof SetFalsePathTableModel)) {
         SetFalsePathTableModel model = (SetFalsePathTableModel) tableModel;
         model.applyRowValue(selectedRow, sc);
      }
      
   }
   

}
