/*
 * Keeps the output file name's extension in step with the chosen file format. When the format
 * combo fires, an existing extension is replaced by the lowercase format name; for example,
 * 'dump.bin' with MCS selected becomes 'dump.mcs'.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.Strings;

/**
 * Replaces the extension of the output file name with the selected file format.
 */
class FileExtensionListener implements ActionListener {

	final ReadbackCfgMemDialog dialog;

	FileExtensionListener(ReadbackCfgMemDialog readbackCfgMemDialog) {
		dialog = readbackCfgMemDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String filename = dialog.fileChooser.getTextComponent().getText();

		if (Strings.isValid(filename)) {
			final char dot = '.';
			int p = filename.lastIndexOf(dot);
			int sep = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
			// Requiring p > sep means the dot must sit in the last path segment, not in a
			// directory name; names without an extension, or with a dot only at index 0 or 1, are
			// left alone.
			if (p > 1 && p > sep) {
				final String ext = dot + dialog.fileFormatCombo.getSelectedValue().toLowerCase().trim();
				// The comparison uses the lowercased name, so 'DUMP.MCS' with MCS selected is not
				// rewritten.
				if (!filename.toLowerCase().endsWith(ext)) {
					filename = filename.substring(0, p) + ext;
					dialog.fileChooser.getTextComponent().setText(filename);
				}
			}
		}
	}

}
