/*
 * Flips the owning view's side panel between shown and hidden on each action, doing nothing while
 * the side panel is null.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NocAutoFitToggleListener implements ActionListener {
   final NocView view;

   NocAutoFitToggleListener(NocView vw) {
      view = vw;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (view.sidePanel != null) {
         view.sidePanel.setSidePanelVisible(!view.sidePanel.isSidePanelVisible());
      }
   }
}
