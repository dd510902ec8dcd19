/*
 * Reacts to a pick in the existing-script combo. Any pick selects the "Existing script" radio
 * button. Only a SourceFile pick updates whether copying is allowed; any other item, such as a
 * plain string, leaves the checkbox unchanged.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;

class ExistingScriptSelectListener implements ActionListener {

  final ProjectFileChooserPanel owner;

  ExistingScriptSelectListener(ProjectFileChooserPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent aev) {
    owner.existingScriptButton.setSelected(true);
    if (owner.existingScriptCombo.getSelectedItem() instanceof SourceFile) {
      owner.updateCopyEnabled((SourceFile)owner.existingScriptCombo.getSelectedItem());
    }
  }
}
