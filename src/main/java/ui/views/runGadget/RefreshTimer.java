package ui.views.runGadget;

import ui.utils.HTimer;

/**
 * Timer whose every firing makes the owning panel refresh its status from whichever run is active
 * at that moment, not from a run fixed when the timer was built.
 */
class RefreshTimer extends HTimer {
   /**
    * A timer to trigger refreshing the run gadget.
    * 
    * @param delay
    *           The delay between firing the timer in milliseconds.
    * @param repeats
    *           true to fire repeatedly; false to only fire once.
    * @param name
    *           The name of the timer.
    */
   RefreshTimer(final RunGadgetPanel newOwner, final int delay,
         final boolean repeats, final String name) {
      super(delay, repeats, name);
      owner = newOwner;
   }

   /**
    * Called when the timer has fired.
    */
   @Override
   public void timerActionPerformed() {
      // The active run is looked up anew on each firing, so a change of active run between ticks
      // is picked up without rebuilding the timer.
      owner.updateStatus(owner.getActiveRun());
   }

   /**
    * The run gadget panel that owns this timer.
    */
   final RunGadgetPanel owner;
}
