/*
 * When a folder is chosen in the combo, copies its canonical path into the path field. It runs
 * only if the field is empty or already holds a different folder.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;

class ItemSelectionListener implements ItemListener {
	@Override
	public void itemStateChanged(final ItemEvent e) {

		// do not react on deselect events
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}

		// Nothing happens while the chooser components are disabled.
		if (!ChooserComponents.isEnabled())
			return;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (FileChooserDialogs.disposed)
					return;

				// The field is read after the deferral, so it reflects the state after the combo
				// has finished its own updates.
				final File oldPath = new File(ChooserComponents.getText());
				final String origText = ChooserComponents.getText();
				String itemText = e.getItem().toString();

				// Shortcut entries are turned into a real path before the folder test.
				if (ChooserHelpers.isShortcut(itemText))
					itemText = ChooserHelpers.resolveShortcut(itemText);

				File newPath = new File(itemText);
				// Non-folder items end here, leaving the field untouched.
				final boolean isFolder = new File(HFileUtils.getCanonicalPath(newPath,
						false)).isDirectory();
				if (!isFolder)
					return;

				// Example: field "/home/a" and item "/home/b", both folders, differ, so the field
				// becomes the canonical "/home/b"; a field holding "/home/a/x.txt" is not a
				// directory and is kept.
				if (origText.isEmpty()
						|| (new File(origText).isDirectory() && !oldPath
								.equals(newPath))) {

					final File selectedFile = newPath;
					// A second deferral writes the field only after the events already queued are
					// handled.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (FileChooserDialogs.disposed)
								return;
							ChooserHelpers.setFieldPath(ChooserComponents.fileNameField,
									HFileUtils.getCanonicalPath(selectedFile, false));
						}
					});
				}
			}
		});
	}
}
