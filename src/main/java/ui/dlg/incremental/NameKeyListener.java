/*
 * Re-checks the dialog's OK button after each key release in the name field, so clearing the name
 * disables OK.
 */
package ui.dlg.incremental;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameKeyListener extends KeyAdapter {
  final AbstractStrategyDialog dialog;

  NameKeyListener(AbstractStrategyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void keyReleased(KeyEvent evt) {
    dialog.updateOkButton();
  }
}
