/*
 * On each Encrypt click, refreshes the page's Apply button and enables the key-file chooser only
 * while Encrypt is checked.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EncryptCheckListener implements ActionListener {
  final PackagerDialog owner;

  EncryptCheckListener(PackagerDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.updateApplyButton();
    owner.keyFileChooser.setEnabled(owner.encryptCheckBox.isSelected());
  }
}
