/*
 * Consumes only the Enter press, so the field's Enter key bindings are skipped while releases pass
 * through.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterPressBlocker extends KeyAdapter {
	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			e.consume();
		}
	}
}
