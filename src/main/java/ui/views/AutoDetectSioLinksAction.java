/*
 * Banner action that, unless a long task is reported running on the host panel, looks up the
 * auto-detect SIO links command on the context tab and runs it.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;

class AutoDetectSioLinksAction extends BannerAction 
{
  final PlanAheadTab2 context;

  AutoDetectSioLinksAction(PlanAheadTab2 context) 
  {
    this.context = context;
  }

  public void actionPerformed(ActionEvent evt) 
  {
    if (HSystem.checkLongTaskRunning(context.getPlanAheadTab().getHostPanel()))
      return;
    
    CommandHandler command = context.findCommand(ActionCommand.AUTO_DETECT_SIO_LINKS);
    // A missing command, or one whose canRunCommand is false, makes the click do nothing.
    if (command != null && command.canRunCommand())
      command.runCommand();
  }
}
