/*
 * Action listener that makes a pin assignment page load its constraints each time the action
 * fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
   final PinAssignmentPage page;

   FirstActionListener(PinAssignmentPage page) {
      this.page = page;
   }

   public void actionPerformed(ActionEvent e) {
      this.page.loadConstraints();
   }
}
