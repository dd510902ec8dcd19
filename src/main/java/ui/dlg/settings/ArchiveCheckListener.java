/*
 * Keeps the encrypt box and key-file chooser in step with the archive box on each click, after
 * refreshing the Apply button.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveCheckListener implements ActionListener {
  final PackagerDialog owner;

  ArchiveCheckListener(PackagerDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.updateApplyButton();
    
    // Unchecking Archive also clears Encrypt and disables the chooser.
    if(!owner.archiveCheckBox.isSelected()) {
      owner.encryptCheckBox.setSelected(owner.archiveCheckBox.isSelected());
      owner.keyFileChooser.setEnabled(owner.encryptCheckBox.isSelected());
    }
    owner.encryptCheckBox.setEnabled(owner.archiveCheckBox.isSelected());
  }
}
