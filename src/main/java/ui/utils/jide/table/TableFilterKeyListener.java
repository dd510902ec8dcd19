/*
 * Key listener on a TreeTableFilterField's text field that passes Enter, Up and Down presses to
 * the tree table. The event is not consumed, and other keys are ignored.
 */
package ui.utils.jide.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableFilterKeyListener extends KeyAdapter {

	final TreeTableFilterField field;

	TableFilterKeyListener(TreeTableFilterField c) {
		field = c;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_UP
				|| key == KeyEvent.VK_DOWN) {
			// Forward navigation keys to the table.
			field.getTreeTable().processKeyEvent(e);
		}
	}
}
