/*
 * Completes the path field from a clicked hint, commits the path and then shows the hints again
 * for the new path.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

class FileMouseListener extends MouseAdapter {

	@SuppressWarnings("rawtypes")
	final JList list;
	final FileCompleter owner;

	@SuppressWarnings("rawtypes")
	FileMouseListener(FileCompleter owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (list.getSelectedValue() != null) {
			final String path = ChooserComponents.getText();
			final String selectedText = (String) list.getSelectedValue();

			// replace the typed tail of the path with the clicked hint
			final int sep = Math.max(path.lastIndexOf('/'),
					path.lastIndexOf(File.separatorChar));
			// Example: path "/home/ab" and hint "abc" give sep 5, so "/home/" + "abc" =
			// "/home/abc"; with no separator the text stays unchanged, but the path is still
			// committed.
			if (sep >= 0) {
				final String temp = path.substring(0, sep + 1) + selectedText;
				ChooserComponents.fileNameField.setText(temp);
			}

			ChooserComponents.commitPath();
			// Deferred so the hints are rebuilt after the click and the commit have finished;
			// skipped once the dialog is disposed.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (FileChooserDialogs.disposed)
						return;
					owner.showHints(true);
				}
			});
		}
	}
}
