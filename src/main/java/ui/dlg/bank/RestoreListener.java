/*
 * Forwards the Restore Defaults button's action to the page, which reapplies the default
 * selections and refreshes the status.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreListener implements ActionListener {

  final BankSelectionPage page;

  RestoreListener(BankSelectionPage page) {
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    page.onRestoreDefaults();
  }
}
