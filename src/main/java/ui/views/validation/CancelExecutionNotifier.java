/*
 * Runnable that, when run, shows an information message box over the shared application's active
 * main window, reporting that command execution was cancelled.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.utils.swing.MessageBoxes;

/**
   Tells the user that the command execution was cancelled.
*/
class CancelExecutionNotifier implements Runnable
{

  CancelExecutionNotifier(CommandTaskManager creator, String take)
  {
      _creator = creator;
      _take = take;

  }
  public void run() {
    PlanAhead mainWin = PlanAhead.sharedInstance();
    // The _take string is passed in beside the fixed text.
    MessageBoxes.showTypedMessage(mainWin.getActiveMainWindow(), 
		     "Command execution is cancelled upon your request.", 
		     _take , JOptionPane.INFORMATION_MESSAGE);
  }

  String _take;
  CommandTaskManager _creator;
}
