/*
 * Calls AddThirdPartyDeviceDialog.refreshFields on each insertion, removal or attribute change in
 * the part combo editor's document, so known values follow the name as it is typed.
 */
package ui.views.jtag.dialogs;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PartEditorTextListener implements DocumentListener {

  final AddThirdPartyDeviceDialog dialog;

  PartEditorTextListener(AddThirdPartyDeviceDialog dialog) {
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
