/*
 * Its action does nothing once WrapperCache is cleaned up, and otherwise drops WrapperCache
 * entries older than the delete delay.
 */
package ui.data.common;

import ui.utils.HTimer;

class DelayedDeleteTimer extends HTimer
{

   DelayedDeleteTimer(int interval, boolean running, String name)
   {
      super(interval, running, name);
   }

   public void timerActionPerformed()
   {
      if(WrapperCache.isCleanedUp())
         return;

       WrapperCache.purgeExpired();
   }
}
