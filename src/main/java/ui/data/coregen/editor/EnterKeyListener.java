/*
 * Commits the widget's typed text through commitText whenever Enter is pressed; all other key
 * events are ignored.
 */
package ui.data.coregen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {

	final CoeFileWidget2 widget;

	EnterKeyListener(CoeFileWidget2 widget) {
		this.widget = widget;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			widget.commitText();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}
}
