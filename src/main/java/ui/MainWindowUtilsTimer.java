/*
 * A timer whose every firing calls PortingUtils.initializeScreenArea, but only in GUI mode. It
 * never stops itself, so how often it fires follows the repeats argument.
 */
package ui;

import com.jidesoft.utils.PortingUtils;

import ui.utils.HSystem;
import ui.utils.HTimer;

class MainWindowUtilsTimer extends HTimer
{
 //
 // CONSTRUCTORS
 //
 MainWindowUtilsTimer(int delay, boolean repeats, boolean isResetable, String assocObjectId)
 {
   super(delay, repeats, isResetable, assocObjectId);
 }


 //
 // PUBLIC METHODS
 //

 public void timerActionPerformed()
 {
   if (HSystem.isGuiMode())
   {
     PortingUtils.initializeScreenArea();
   }
 }

}
