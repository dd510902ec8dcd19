package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

/**
 * Panel dialog for set_clock_groups.
 */
public class ClockGroupsDialog2 extends PanelContext {
   public ClockGroupsDialog2(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CLOCK_GROUPS);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new ClockGroupsCreationDialog(context, this, false);
   }

   /**
    * Requires editPanel to be the ClockGroupsCreationDialog from createEditor.
    */
   public void setGroups(String[] clks) {
      ((ClockGroupsCreationDialog) this.editPanel).setGroups(clks);

   }

}
