/*
 * A fallback timer that, when it fires, stops itself, turns off repeating and exits the process
 * with code -1 through HSystem.exit.
 */
package ui;

import ui.utils.HSystem;
import ui.utils.HTimer;

class RegressionExitTimer extends HTimer
{
 //
 // PRIVATE MEMBERS
 //

 final DebugExceptionListener handler;


 //
 // CONSTRUCTORS
 //

 RegressionExitTimer(DebugExceptionListener handler, int delay, boolean repeats, String assocObjectId)
 {
   super(delay, repeats, assocObjectId);
   this.handler = handler;
 }


 //
 // PUBLIC METHODS
 //

 public void timerActionPerformed()
 {
   stop();                     // ensure no more firing
   setRepeats(false);

   HSystem.exit(-1, false);
 }

}
