/*
 * Edit panel for output delays; it extends AbstractIoDelayPanel and supplies an
 * OutputDelayHandler, linked back to this controller, as its editor.
 */
package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

public class OutputDelayController extends AbstractIoDelayPanel {

   public OutputDelayController(ViewContext2 ctx, PanelContext cc, boolean mi) {
      super(ctx, cc, mi);
   }

   @Override
   protected AbstractPanel createEditor() {
      return new OutputDelayHandler(this);
   }

}
