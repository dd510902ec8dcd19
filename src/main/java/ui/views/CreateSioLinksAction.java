/*
 * Banner action that, unless a long task is reported running on the host panel, looks up the
 * create SIO links command on the context tab and runs it.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;

class CreateSioLinksAction extends BannerAction 
{
  final PlanAheadTab2 context;

  CreateSioLinksAction(PlanAheadTab2 context) 
  {
    this.context = context;
  }

  public void actionPerformed(ActionEvent evt) 
  {
    if (HSystem.checkLongTaskRunning(context.getPlanAheadTab().getHostPanel()))
      return;
    
    CommandHandler command = context.findCommand(ActionCommand.CREATE_SIO_LINKS);
    // A missing command, or one whose canRunCommand is false, makes the click do nothing.
    if (command != null && command.canRunCommand())
      command.runCommand();
  }
}
