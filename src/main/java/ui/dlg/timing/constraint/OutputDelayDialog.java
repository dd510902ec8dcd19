/*
 * Dialog for set_output_delay that inherits the table write-back of AbstractPinDelayDialog and
 * uses an OutputDelayController as its edit panel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class OutputDelayDialog extends AbstractPinDelayDialog {

   public OutputDelayDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_OUTPUT_DELAY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new OutputDelayController(mainView, this, false);
   }
}
