package ui.utils.swing.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class KeyEnterHandler extends KeyAdapter {
  final ResourceButton2 owner;
  final ActionListener listener;
  
  KeyEnterHandler(ResourceButton2 owner, ActionListener listener) {
    this.owner = owner;
    this.listener = listener;
  }
  @Override
  public void keyPressed(KeyEvent e) {
    if (SwingUtils.isEnterKeyEvent(e)
        || ((e.isAltDown()) && (e.getKeyCode() == owner.getMnemonic()))) {
      // After this the action path no longer reports for this button, so every later click goes
      // through mouse or key handlers.
      owner.removeActionListener(listener);
      owner.checkClickInterval(e.getWhen(), 100);
    }
  }
}
