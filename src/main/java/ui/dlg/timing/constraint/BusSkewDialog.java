/*
 * Dialog for set_bus_skew built on AbstractClockConstraintDialog, with a BusSkewPanelDialog as its
 * edit panel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class BusSkewDialog extends AbstractClockConstraintDialog {

   public BusSkewDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_BUS_SKEW);
   }
   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new BusSkewPanelDialog(mainView, this, false);
   }
}
