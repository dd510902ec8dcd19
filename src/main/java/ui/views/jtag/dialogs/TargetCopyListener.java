/*
 * Enables the SVF file text of CreateSvfTargetDialog only while "Copy from target" is unchecked,
 * so copying and importing are never offered together.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetCopyListener implements ActionListener {

  final CreateSvfTargetDialog dialog;
  
  TargetCopyListener(CreateSvfTargetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.svfChooser.getTextComponent().setEnabled(!dialog.copyCheckBox.isSelected());
  }
}
