/*
 * Adds a file-name legality check in front of the overwrite confirmation that file choosers use.
 */
package ui.views.files;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.frmwork.validation.NameValidator;
import ui.dlg.common.chooser.completion.OverwriteConfirmer;
import ui.utils.swing.MessageDialogs;

class LegalFileNameChooser extends OverwriteConfirmer {

	private Component parent;

	LegalFileNameChooser(Component parent) {
		this.parent = parent;
	}

	@Override
	public boolean validate(File[] files) {
		// Only the first chosen file is checked, so the array must hold at least one entry. A null
		// entry goes straight to the overwrite confirmation.
		File f = files[0];
		if (f != null) {
			StringBuffer sb = new StringBuffer();
			// NameValidator writes the reason for rejecting the name into sb, and that text
			// becomes the error message.
			if (!NameValidator.isValidName(f.getName(), sb)) {
				MessageDialogs.showMessageDialog(parent, sb,
						"Illegal File Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return super.validate(files);
	}
}
