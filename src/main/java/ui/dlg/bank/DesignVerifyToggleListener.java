/*
 * Turns the controller-count spinner off while the verify option is selected, and back on when it
 * is not, on every change event.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DesignVerifyToggleListener implements ChangeListener {
  final MigOutputOptionsPage page;

  DesignVerifyToggleListener(MigOutputOptionsPage optionsPage) {
    this.page = optionsPage; }

  public void stateChanged(ChangeEvent e) {
    this.page.controllerSpinner.setEnabled(!this.page.verifyDesignRadio.isSelected());
  }
}
