/*
 * Routes SET_CLOCK_SENSE edits to a ClockSensePanel2 panel and writes each edited SetClockSense
 * value back into its ClockSenseModel row.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockSense;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ClockSenseModel;

public class ClockSenseDialog extends CommandRouter
{

   public ClockSenseDialog(ViewContext viewContext)
   {
      super(viewContext, SdcCommand.SET_CLOCK_SENSE);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel()
   {
      return new ClockSensePanel2(mainView, this, false);
   }

   @Override
   protected void updateTable(TableModel tm, int row, BaseConstraint obj)
   {
      // Any other constraint or model type makes this a no-op.
      if (obj instanceof SetClockSense && tm instanceof ClockSenseModel)
         ((ClockSenseModel)tm).applyRowValue(row, obj);
   }
}
