/*
 * Key listener attached to the generated-clock dialog's Divide field; it keeps a reference to that
 * dialog but does nothing when a key is released.
 */
package ui.dlg.constraints;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DivideFieldKeyListener extends KeyAdapter {
  final GeneratedClockDialog dialog;

  DivideFieldKeyListener(GeneratedClockDialog generatedClockDialog) {
    dialog = generatedClockDialog;
  }

  @Override
  public void keyReleased(KeyEvent e) {
  }
}
