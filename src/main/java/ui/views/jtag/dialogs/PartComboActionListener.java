/*
 * Calls AddThirdPartyDeviceDialog.refreshFields whenever the part combo fires an action, such as a
 * new selection, so the ID code, IR length and mask follow it.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartComboActionListener implements ActionListener {

  final AddThirdPartyDeviceDialog dialog;

  PartComboActionListener(AddThirdPartyDeviceDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.refreshFields();
  }
}
