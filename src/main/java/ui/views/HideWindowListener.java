/*
 * Action listener that hides the panel of the owning file status view whenever it fires.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {
   final FileStatusView owner;

   HideWindowListener(FileStatusView view) {
      owner = view;
   }

   public void actionPerformed(ActionEvent event) {
      owner.panel.setVisible(false);
   }
}
