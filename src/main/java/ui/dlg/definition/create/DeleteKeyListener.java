package ui.dlg.definition.create;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Deletes a character in the expression editor when the Delete key is released.
 */
class DeleteKeyListener extends KeyAdapter {
	final ExpressionEditorDialog dialog;

	DeleteKeyListener(ExpressionEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);

		// Only the Delete key is handled; other keys keep the adapter's empty default.
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			dialog.editor.deleteChar();
		}

	}

}
