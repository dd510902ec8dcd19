/*
 * Finish button action for the open-target wizard. It closes the wizard, which starts opening the
 * target, only when the model is valid; otherwise it shows a warning over the parent window's
 * top-level frame.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class FinishAction extends AbstractAction
{
   FinishAction(SummaryPage page, String actionCommand)
   {
      super(actionCommand);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      final OpenTargetDialog dialog = page.dialog;
      if(dialog.model.isValid())
         dialog.close();
      else
      {
         final String msg = "There is a problem with the settings. Make sure you have all \n"
            + "the settings before proceeding.";

         MessageDialogs.showTypedMessage(dialog.parentWindow.getTopLevelFrame(), msg, "Invalid Settings", JOptionPane.WARNING_MESSAGE);
      }
   }

   final SummaryPage page;

}
