package ui;

import ui.utils.HTimer;

/**
 * Asks the frame to come to the front once, then switches off repeats and stops.
 */
class BringWindowToFrontTimer extends HTimer
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindowFrame frame;


 //
 // CONSTRUCTORS
 //
 BringWindowToFrontTimer(MainWindowFrame frame, int delay, boolean repeats, boolean isResetable,
                              String assocObjectId)
 {
   super(delay, repeats, isResetable, assocObjectId);
   this.frame = frame;
 }


 //
 // PUBLIC METHODS
 //

 public void timerActionPerformed()
 {
   // bail if the frame has been disposed of
   if (frame.getMainWindow().isDead())
   {
     return;
   }

   // Repeats go off before stopping, so only one bring-to-front request is scheduled.
   setRepeats(false);
   stop();

   frame.scheduleBringFrameToFront();
 }

}
