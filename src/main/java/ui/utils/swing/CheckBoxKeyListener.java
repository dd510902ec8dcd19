package ui.utils.swing;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Reports Enter and Alt+mnemonic key presses on the check box as changes.
 */
class CheckBoxKeyListener extends KeyAdapter {
    final ActionListener listener;
    final ToggleAllBox checkBox;

    CheckBoxKeyListener(ToggleAllBox checkbox, ActionListener actionListener) {
      checkBox = checkbox;
      listener = actionListener;
    }

    public void keyPressed(KeyEvent e) {
      if (!SwingUtils.isEnterKeyEvent(e)
          && (!e.isAltDown() || (e.getKeyCode() != checkBox
              .getMnemonic())))
        return;
      // The action listener is off while this key press is handled, so the action event it causes
      // is not reported a second time, and reports again after it.
      checkBox.removeActionListener(listener);
      SwingUtilities.invokeLater(() -> checkBox.addActionListener(listener));
      checkBox.fireEventIfDue(e.getWhen(), 100L);
    }
}
