/*
 * Dialog for set_input_delay that inherits the table write-back of AbstractPinDelayDialog and uses
 * an InputDelayDialog as its edit panel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class InputDelayDialog2 extends AbstractPinDelayDialog {
   public InputDelayDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_INPUT_DELAY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new InputDelayDialog(mainView, this, false);
   }
}
