/*
 * Editor for the output delay panel. It keeps a reference to its owning OutputDelayController and
 * reports SET_OUTPUT_DELAY as its command type; the rest comes from IoDelayPanelBase.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

class OutputDelayHandler extends IoDelayPanelBase {
   /**
    * The same controller that is passed to the superclass constructor.
    */
   final OutputDelayController outputDelayController;

   OutputDelayHandler(OutputDelayController outputDelayController) {
      super(outputDelayController);
      this.outputDelayController = outputDelayController;
   }

   @Override
   public SdcCommand getCommandType() {
      return SdcCommand.SET_OUTPUT_DELAY;
   }

}
