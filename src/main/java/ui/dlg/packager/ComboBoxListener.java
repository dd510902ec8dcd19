package ui.dlg.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboBoxListener implements ActionListener {
  
  final PackagerPropertyPanel owner;
  
  ComboBoxListener(PackagerPropertyPanel owner) {
    this.owner = owner;
  }

  /**
   * Events raised while loadObject sets values are ignored, so only user edits call
   * updateChangedFlag.
   */
  public void actionPerformed(ActionEvent e) {
    if (!owner.updating) {
      owner.updateChangedFlag();
    }
  }
}
