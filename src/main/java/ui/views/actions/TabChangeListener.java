/*
 * Receives change events from the IP cores view's tabbed pane and does nothing with them.
 */
package ui.views.actions;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
   
   TabChangeListener(final IpCoresView ipCoresView) {
      owner = ipCoresView;
   }
   
   public void stateChanged(final ChangeEvent e) {
   
   }
   
   final IpCoresView owner;
   
}
