/*
 * Action for the Help button: it sets the label and tooltip, takes its long description from a
 * resource string, and when fired calls openBitconfigPropGuide on the main window reached through
 * the dialog's design view.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class HelpAction extends AbstractAction
{
   final BitstreamConfigDialog dialog;

   HelpAction(final BitstreamConfigDialog dialog)
   {
      super();
      this.dialog = dialog;

      putValue(Action.NAME, "Help");
      putValue(Action.SHORT_DESCRIPTION, "Launch Help Browser");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils
            .getDescription(ResourceStrings.ConfigureBitstreamDialog_LAUNCH_HELP_BROWSER));
   }

   @Override
   public void actionPerformed(final ActionEvent e)
   {
      this.dialog.designView.getMainWindow().openBitconfigPropGuide();
   }
}
