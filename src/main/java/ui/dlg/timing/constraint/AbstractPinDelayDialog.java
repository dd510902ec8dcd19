/*
 * Shared base for the input and output delay dialogs on CommandRouter. It writes an edited
 * constraint back into the selected table row only when the constraint and the table model both
 * have the expected types.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.OutputDelayBaseModel;

public abstract class AbstractPinDelayDialog extends CommandRouter {

   public AbstractPinDelayDialog(ViewContext ctx, SdcCommand cmd) {
      super(ctx, cmd);
   }
   @Override
   protected void updateTable(TableModel tableModel, int selectedRow, BaseConstraint sc) {
      // For any other pairing the method returns without touching the table, and the casts below
      // cannot throw.
      if((sc instanceof ConstraintBase) && (tableModel instanceof OutputDelayBaseModel)) {
         OutputDelayBaseModel model = (OutputDelayBaseModel) tableModel;
         model.applyRowValue(selectedRow, sc);
         return;
      }
   }
}
