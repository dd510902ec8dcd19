package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.debug.ExceptionListener;

/**
 * Automated runs record a -1 exit code instead of showing UI; interactive runs defer to
 * MainWindowUtils.handleException.
 */
class DebugExceptionListener implements ExceptionListener
{
 //
 // PUBLIC METHODS
 //

 public void exceptionCaught(final Exception ex)
 {
   if (HSystem.isRegressionMode() || HSystem.isRobotRunningMode())
   {

     // mark the run as failed unless the robot ignores this exception
     if (HSystem.isRobotRunningMode())
     {
        if (!HRobotUtils.isIgnoreException(ex))
        {
           HSystem.setExitCompletionCode(-1);
        }
     }
     else
     {
       // fall back to a hard exit if the Tcl exit does not complete
       new RegressionExitTimer(DebugExceptionListener.this, 5000, true, "MainWindowUtils Exception Caught Regression Timer");
       HSystem.setExitCompletionCode(-1);    
    
       HSystem.tclExit(-1, true, false, false);
     }
     
   }
   else
   {
     // Handled later on the event thread, whichever thread caught it.
     SwingUtilities.invokeLater(() -> MainWindowUtils.handleException(ex));
   }
 }

}
