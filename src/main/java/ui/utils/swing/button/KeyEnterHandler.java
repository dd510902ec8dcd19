package ui.utils.swing.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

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
      // The action path is off only while this key press is handled, and reports again after it.
      owner.removeActionListener(listener);
      SwingUtilities.invokeLater(() -> owner.addActionListener(listener));
      owner.checkClickInterval(e.getWhen(), 100);
    }
  }
}
