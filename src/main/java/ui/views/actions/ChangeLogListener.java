/*
 * Runs the workspace's show-change-log command when the view's change-log link is clicked, but
 * only when the workspace finds that command and the command reports that it can run.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class ChangeLogListener implements ActionListener
{
   final CoreDetailsView owner;

   ChangeLogListener(CoreDetailsView owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {

      CommandHandler command = owner.workspace.findCommand(ActionCommand.SHOW_CHANGE_LOG);
      if (command != null && command.canRunCommand())
      {
         command.runCommand();
      }

   }

}
