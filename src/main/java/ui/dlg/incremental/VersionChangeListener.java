/*
 * Forwards tool-version selections to updateOkButton, which re-checks only the name field's text
 * to enable OK.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VersionChangeListener implements ActionListener {
  final AbstractStrategyDialog dialog;

  VersionChangeListener(AbstractStrategyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    dialog.updateOkButton();
  }
}
