/*
 * Moves focus to the browse button when the "New script" radio button is chosen, so the user can
 * go straight to picking a file.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewScriptFocusListener implements ActionListener {

  final ProjectFileChooserPanel owner;

  NewScriptFocusListener(ProjectFileChooserPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent aev) {
    owner.browseButton.requestFocus();
  }
}
