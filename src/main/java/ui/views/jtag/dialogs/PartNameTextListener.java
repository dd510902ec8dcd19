/*
 * Calls AddThirdPartyDeviceDialog.refreshFields on each change to the plain part-name field, which
 * that dialog shows only when no known parts were found.
 */
package ui.views.jtag.dialogs;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PartNameTextListener implements DocumentListener {

  final AddThirdPartyDeviceDialog dialog;

  PartNameTextListener(AddThirdPartyDeviceDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    dialog.refreshFields();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    dialog.refreshFields();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    dialog.refreshFields();
  }
}
