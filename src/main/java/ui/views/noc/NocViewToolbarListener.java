/*
 * Forwards every toolbar action event unchanged to the owning view's current canvas.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NocViewToolbarListener implements ActionListener {
   final NocView view;

   NocViewToolbarListener(NocView vw) {
      view = vw;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      view.canvas.actionPerformed(event);
   }
}
