/*
 * Swing action behind the dialog's Cancel button: it sets the button's label and tooltip, takes
 * its long description from a resource string, and passes each click to the dialog's onCancel.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

/**
 * Class implements the Cancel action for this dialog.
 */
class CancelAction extends AbstractAction
{
   final BitstreamConfigDialog dialog;

   CancelAction(final BitstreamConfigDialog dialog)
   {
      super();

      this.dialog = dialog;

      // NAME supplies the button label and SHORT_DESCRIPTION its tooltip text.
      putValue(Action.NAME, "Cancel");
      putValue(Action.SHORT_DESCRIPTION, "Cancel");
      final String desc = "Cancel all changes made while dialog is showing";
      putValue(Action.LONG_DESCRIPTION, HResourceUtils
            .getDescription(ResourceStrings.ConfigureBitstreamDialog_CANCEL_ALL_CHANGES_MADE_WHILE_DIALOG));
   }

   @Override
   public void actionPerformed(final ActionEvent evt)
   {
      // the dialog handles the cancel
      dialog.onCancel();
   }
}
