/*
 * When the path field loses focus holding only "~", replaces it with the home directory; gaining
 * focus does nothing.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.HSystem;

class FileFocusListener implements FocusListener {

	final FileCompleter owner;

	FileFocusListener(FileCompleter owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Exact match with no trimming, so " ~" stays as typed.
		if (ChooserComponents.getText().equals("~")) {
			ChooserHelpers.setFieldPath(ChooserComponents.fileNameField, HSystem.getHomeDir());
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		return;
	}
}
