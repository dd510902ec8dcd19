/*
 * Consumes Enter on both press and release, so JComponent skips its Enter key bindings and later
 * listeners that check isConsumed can ignore it; typed events are left alone.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterKeyBlocker extends KeyAdapter {
	final ResourceTextField editor;
	
	EnterKeyBlocker(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void keyPressed(KeyEvent ke) {
		if (SwingUtils.isEnterKeyEvent(ke)) {
			ke.consume();
		}
	}
	
	@Override
	public void keyReleased(KeyEvent ke) {
		if (SwingUtils.isEnterKeyEvent(ke)) {
			ke.consume();
		}
	}
}
