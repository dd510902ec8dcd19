/*
 * Dialog for set_clock_groups on PanelContext. Its edit panel is a ClockGroupsDialog3, and
 * setGroups forwards clock names directly to that panel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class ClockGroupsDialog2 extends PanelContext {
   public ClockGroupsDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CLOCK_GROUPS);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      // This dialog is passed in as the panel's PanelContext, so the panel can reach its owning
      // dialog.
      return new ClockGroupsDialog3(mainView, this, false);
   }

   /**
    * Requires constraintPanel to be the ClockGroupsDialog3 from createEditor.
    */
   public void setGroups(String[] clks) {
      ((ClockGroupsDialog3) this.constraintPanel).setGroups(clks);

   }

}
