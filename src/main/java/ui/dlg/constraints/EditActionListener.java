/*
 * Opens a new ExternalDelayDialog2 on the owning table panel each time the edit menu item fires.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {
   final ExternalDelayTablePanel owner;

   EditActionListener(ExternalDelayTablePanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ignored) {
      new ExternalDelayDialog2(owner).showDialog();
   }
}
