/*
 * Dialog for set_clock_uncertainty on the plain PanelContext base, with a ClockUncertaintyPanel as
 * edit panel; the table-backed dialog uses the same panel type.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class ClockUncertaintyDialog extends PanelContext {

   public ClockUncertaintyDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CLOCK_UNCERTAINTY);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new ClockUncertaintyPanel(mainView, this, false);
   }

}
