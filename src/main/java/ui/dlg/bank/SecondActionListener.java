/*
 * Action listener that makes a pin assignment page save its pin-out each time the action fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
   final PinAssignmentPage page;

   SecondActionListener(PinAssignmentPage page) {
      this.page = page;
   }

   public void actionPerformed(ActionEvent e) {
      this.page.savePinOut();
   }
}
