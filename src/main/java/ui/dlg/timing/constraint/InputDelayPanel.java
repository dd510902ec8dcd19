/*
 * Pins the shared delay panel to SET_INPUT_DELAY, which selects the input clock hint, IN ports and
 * InputDelayConstraint.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

class InputDelayPanel extends IoDelayPanelBase
{
   final InputDelayDialog inputDelayDialog;

   InputDelayPanel(InputDelayDialog dialog)
   {
      super(dialog);
      inputDelayDialog = dialog;
   }

   @Override
   public SdcCommand getCommandType()
   {
      return SdcCommand.SET_INPUT_DELAY;
   }
}
