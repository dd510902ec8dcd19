/*
 * Runnable that, when run, shows an information message box over the shared application's active
 * main window, reporting that reapplying invalid constraints was cancelled.
 */
package ui.views.validation;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.utils.swing.MessageBoxes;

/**
   Tells the user that reapplying invalid constraints was cancelled.
*/
class CancelValidationNotifier implements Runnable
{

  CancelValidationNotifier(CommandTaskManager creator, String test)
  {
      _creator = creator;
      _test = test;

  }
  public void run() {
    PlanAhead mainWin = PlanAhead.sharedInstance();
    // The test string given to the constructor is passed in beside the fixed text.
    MessageBoxes.showTypedMessage(mainWin.getActiveMainWindow(), 
		     "Reapplying invalid constraints is cancelled upon your request.", 
		     _test  , JOptionPane.INFORMATION_MESSAGE);
  }

  String _test;
  CommandTaskManager _creator;
}
