/*
 * Refreshes the content view on the Swing event thread: directly when already there, otherwise
 * queued with invokeLater, so run never waits for the refresh.
 */
package ui.views.save;

import javax.swing.SwingUtilities;

class ViewRefreshRunnable implements Runnable {
   final ContentView view;
   
   ViewRefreshRunnable (ContentView view) {
      this.view = view;
   }
   
   
   public void run() {
      if (SwingUtilities.isEventDispatchThread()) {
         view.refreshView();
      }
      else {
         SwingUtilities.invokeLater( () -> view.refreshView() );
      }
   }

}
