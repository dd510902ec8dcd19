/*
 * Action for the Reset All button; when fired it wraps a ResetTask in a TaskDialog and starts it
 * as a long task, while ResetTask passes each model read and reset to HUtils.runOnEDT.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.dlg.common.TaskDialog;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class ResetAllAction extends AbstractAction
{
   final BitstreamConfigDialog dialog;

   ResetAllAction(final BitstreamConfigDialog dialog)
   {
      super();
      this.dialog = dialog;

      putValue(Action.NAME, "Reset All");
      putValue(Action.SHORT_DESCRIPTION, "Reset all properties");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils
            .getDescription(ResourceStrings.ConfigureBitstreamDialog_RESET_ALL_PROPERTIES));
   }

   @Override
   public void actionPerformed(final ActionEvent e)
   {
      // The task reaches the dialog and its design through this action's dialog field.
      final TaskDialog dlg = new TaskDialog(new ResetTask(this));
      dlg.startLongTask();
   }
}
