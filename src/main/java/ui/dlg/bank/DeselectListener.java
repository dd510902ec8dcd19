/*
 * Forwards the Deselect Banks button's action to the page, which clears the selections and
 * refreshes the status.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectListener implements ActionListener {

  final BankSelectionPage page;

  DeselectListener(BankSelectionPage page) {
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    page.onDeselectBanks();
  }
}
