package ui.utils.swing;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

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
      // The action listener is removed so the action event caused by the key press is not reported
      // a second time. After that, action events no longer report at all.
      checkBox.removeActionListener(listener);
      checkBox.fireEventIfDue(e.getWhen(), 100L);
    }
}
