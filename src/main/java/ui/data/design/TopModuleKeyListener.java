/*
 * On every key release, copies the owning dialog's text field into its topModuleName untrimmed;
 * the dialog's getters do the trimming.
 */
package ui.data.design;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TopModuleKeyListener extends KeyAdapter {
  final TopModuleDialog owner;

  TopModuleKeyListener(final TopModuleDialog owner) {
    this.owner = owner;
  }

  @Override
  public void keyReleased(final KeyEvent e) {
    owner.topModuleName = owner.m_textField.getText();
  }
}
