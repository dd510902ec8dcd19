/*
 * Turns an Enter key press into a click on the given button, and consumes the key event so later
 * listeners do not act on it.
 */
package ui.utils.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

class EnterKeyClickListener extends KeyAdapter {
    final JButton enterButton;
    EnterKeyClickListener(JButton button) {
        super();
        enterButton = button;
    }

    @Override
	public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            e.consume();    // no need to process any more
            enterButton.doClick();
        }
    }
}
