/*
 * Routes SET_CLOCK_LATENCY edits to a ClockLatencyDialog3 panel and copies edited SetClockLatency
 * values back into a ClockLatencyModel row.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockLatency;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ClockLatencyModel;

public class ClockLatencyDialog extends CommandRouter
{

   public ClockLatencyDialog(ViewContext viewContext)
   {
      super(viewContext, SdcCommand.SET_CLOCK_LATENCY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel()
   {
      return new ClockLatencyDialog3(mainView, this, false);
   }

   @Override
   protected void updateTable(TableModel tm, int row, BaseConstraint obj)
   {
      // A constraint or model of any other type is ignored, and the row stays unchanged.
      if (obj instanceof SetClockLatency && tm instanceof ClockLatencyModel)
         ((ClockLatencyModel)tm).applyRowValue(row, obj);
   }
}
