/*
 * Consumes every key press from the numeric keypad except Enter, so those presses skip the field's
 * key bindings.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class NumpadKeyBlocker extends KeyAdapter {
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD && !SwingUtils.isEnterKeyEvent(e)) {
			e.consume();
		}
	}
}
