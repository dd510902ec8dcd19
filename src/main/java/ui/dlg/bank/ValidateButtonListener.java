/*
 * Runs validatePinOut on its PinAssignmentPage whenever the Validate button it is attached to
 * fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateButtonListener implements ActionListener {

  final PinAssignmentPage page;

  @Override
  public void actionPerformed(ActionEvent e) {
    page.validatePinOut();
  }

  ValidateButtonListener(PinAssignmentPage pinAssignmentPage) {
    this.page = pinAssignmentPage;
  }
}
