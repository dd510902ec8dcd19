/*
 * Moves the file list selection to the first entry whose file name matches the pressed key, but
 * only while nothing is selected; typed and released keys are ignored.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.ListModel;

import ui.utils.Strings;

class TypedLetterNavigator implements KeyListener {

	@Override
	public void keyTyped(KeyEvent e) {
		return;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void keyPressed(KeyEvent e) {
		final char typedChar = e.getKeyChar();

		// With a selection already present, the key is left to the list's own handling.
		if (!ChooserComponents.fileList.isSelectionEmpty()) {
			return;
		}

		// jump to file starting with the letter u just typed
		final ListModel model = ChooserComponents.fileList.getModel();
		final int size = model.getSize();
		for (int i = 0; i < size; ++i) {
			// Only the last path component is compared, so "/a/docs" matches 'd'.
			final String fileName = model.getElementAt(i).toString();
			final File file = new File(fileName);
			// Rows are scanned top to bottom and the first row for which this call returns 0 is
			// selected; if no row matches, the selection stays empty.
			if (Strings.indexOfNthOccurrence(file.getName(), typedChar, 1) == 0) {
				ChooserComponents.fileList.setSelectedIndex(i);
				return;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		return;
	}
}
