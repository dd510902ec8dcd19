/*
 * Tidies the folder path field when it loses focus: "~" becomes the home directory, an existing
 * folder is navigated to, and any other text is set back through setFieldPath.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import ui.utils.HSystem;
import ui.utils.Strings;

class FolderFocusListener implements FocusListener {

	final FolderCompleter owner;

	FolderFocusListener(FolderCompleter owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Trimmed, so " ~ " also expands to the home directory.
		if (ChooserSidebar.pathField.getText().trim().equals("~")) {
			ChooserHelpers.setFieldPath(ChooserSidebar.pathField, HSystem.getHomeDir());
		} else {
			final String fileName = ChooserSidebar.pathField.getText();
			// Example: "/tmp" as an existing directory is navigated to; "/tmp/a.txt" names a file,
			// so it is passed unchanged to setFieldPath.
			if (Strings.isValid(fileName) && new File(fileName).isDirectory()) {
				ChooserHelpers.navigateTypedPath(ChooserSidebar.pathField, true);
			} else {
				ChooserHelpers.setFieldPath(ChooserSidebar.pathField, fileName);
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		return;
	}
}
