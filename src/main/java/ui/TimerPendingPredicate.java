/*
 * Reports whether the wrapped timer is still running and ignores its argument. A test that finds
 * the timer stopped also unregisters this predicate from HSystem's pending timer tasks before
 * returning false.
 */
package ui;

import java.util.function.Predicate;

import ui.utils.HSystem;
import ui.utils.HTimer;

class TimerPendingPredicate implements Predicate
{
 //
 // PRIVATE MEMBERS
 //
 final HTimer timer;
 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //
 TimerPendingPredicate(MainWindow mainWindow, HTimer timer)
 {
   this.mainWindow = mainWindow;
   this.timer = timer;
 }


 //
 // PUBLIC METHODS
 //

 public boolean test(Object arg)
 {
   if (!timer.isRunning())
   {
     HSystem.unregisterPendingTimerTask(TimerPendingPredicate.this);
     return false;
   }

   return true;
 }

}
