/*
 * Dialog for set_clock_latency on PanelContext, with a ClockLatencyDialog3 as its edit panel,
 * which receives this dialog as context.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class ClockLatencyDialog2 extends PanelContext {

   public ClockLatencyDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CLOCK_LATENCY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new ClockLatencyDialog3(mainView, this, false);
   }
}
