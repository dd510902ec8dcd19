/*
 * Ends editing of the file chooser editor when Enter is pressed in its path field.
 */
package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	@Override
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if ((keyCode == KeyEvent.VK_ENTER) & (e.getID() == KeyEvent.KEY_PRESSED)) {
			editor.stopCellEditing();
		}
	}

	EnterKeyListener(FileChooserEditor editor) {
		this.editor = editor;
	}

	final FileChooserEditor editor;
}
