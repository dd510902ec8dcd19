/*
 * Calls AddThirdPartyDeviceDialog.refreshFields when the part combo loses focus, picking up any
 * name left in its editor.
 */
package ui.views.jtag.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PartComboFocusListener extends FocusAdapter {

  final AddThirdPartyDeviceDialog dialog;

  PartComboFocusListener(AddThirdPartyDeviceDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void focusLost(FocusEvent e) {
    dialog.refreshFields();
  }
}
