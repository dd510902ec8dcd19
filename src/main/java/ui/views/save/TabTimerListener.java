/*
 * Timer callback that skips ticks while a long task runs. After that, it stops and drops
 * checkStaleTimer so it fires no more. It then retakes the tab snapshot and refreshes the tabs.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class TabTimerListener implements ActionListener
   {
      final ContentView owner;
      
      TabTimerListener (ContentView p_owner)
      {
         owner = p_owner;
      }
      
      @Override
      public void actionPerformed(ActionEvent e)
       {
         // Wait until no long task is running.
         if ( HSystem.isLongTaskRunning() )
            return;
         owner.checkStaleTimer.stop();
         owner.checkStaleTimer = null;
         
         owner.tabSnapshot = owner.createTabSnapshot ();

         owner.updateTabs (owner.getActiveProjectTab());
       }

   }
