/*
 * Action for the OK button: it labels the button, sets its tooltip and a resource-backed long
 * description, and when fired closes the dialog through closeDialog, the same call that
 * CloseAction makes.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

/**
 * Closes the BitstreamConfigDialog
 */
class OkAction extends AbstractAction
{
   final BitstreamConfigDialog dialog;

   OkAction(final BitstreamConfigDialog dialog)
   {
      super();

      this.dialog = dialog;

      putValue(Action.NAME, "OK");
      putValue(Action.SHORT_DESCRIPTION, "Dismiss Dialog");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils
            .getDescription(ResourceStrings.ConfigureBitstreamDialog_DISMISS_DIALOG));
   }

   @Override
   public void actionPerformed(final ActionEvent evt)
   {
      dialog.closeDialog();
   }
}
