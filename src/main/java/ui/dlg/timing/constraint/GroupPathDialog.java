/*
 * Dialog for group_path on PanelContext, with a GroupPathCreationPanel as its edit panel, which
 * receives this dialog as context.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class GroupPathDialog extends PanelContext {
   public GroupPathDialog(ViewContext ctx) {
      super(ctx, SdcCommand.GROUP_PATH);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new GroupPathCreationPanel(mainView, this, false);
   }

}
