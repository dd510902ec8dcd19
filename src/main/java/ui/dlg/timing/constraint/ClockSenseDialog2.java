/*
 * Dialog for set_clock_sense on PanelContext, with a ClockSensePanel2 as its edit panel, which
 * receives this dialog as context.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class ClockSenseDialog2 extends PanelContext {
   public ClockSenseDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CLOCK_SENSE);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new ClockSensePanel2(mainView, this, false);
   }
}
