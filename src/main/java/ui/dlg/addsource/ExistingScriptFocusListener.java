/*
 * Moves keyboard focus to the existing-script combo when the "Existing script" radio button is
 * chosen, putting the user straight on the list.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners
class ExistingScriptFocusListener implements ActionListener {

  final ProjectFileChooserPanel owner;

  ExistingScriptFocusListener(ProjectFileChooserPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent aev) {
    owner.existingScriptCombo.requestFocus();
  }
}
