/*
 * Commits the field's text after every key release without forcing the field back to the original
 * text.
 */
package ui.utils.swing.celleditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TextKeyListener extends KeyAdapter {

	final TextCellEditor owner;

	TextKeyListener(TextCellEditor editor) {
		
		this.owner = editor;

	}

	public void keyReleased(KeyEvent e) {
		owner.commitText(owner.textField.getText(), false);
	}

}
