/*
 * Restores the Back button's mnemonic: on any change of the button's state, a mnemonic that has
 * become zero is set back to B.
 */
package ui.dlg.constraints;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BackButtonMnemonicListener implements ChangeListener {
  final AbstractButton button;

  final DialogCallback page;

  BackButtonMnemonicListener(DialogCallback page, AbstractButton button) {
    this.page = page;
    this.button = button;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    if (this.button.getMnemonic() == 0)
      this.button.setMnemonic('B');
  }
}
