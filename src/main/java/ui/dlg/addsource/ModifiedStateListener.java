/*
 * Enables the owning dialog's Apply button only while isModified reports a change from the
 * recorded selections, and does nothing when there is no Apply button.
 */
package ui.dlg.addsource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModifiedStateListener implements ItemListener {

  final SimpleOutputProductDialog dialog;
  
  ModifiedStateListener(SimpleOutputProductDialog dialog) {
    this.dialog = dialog;
  }
  
  public void itemStateChanged(ItemEvent e) {
    if (dialog.getApplyButton() != null) {
      dialog.getApplyButton().setEnabled(dialog.isModified());
    }
  }
}
