/*
 * Forwards any action event to ChooserComponents.deleteFile, ignoring the event.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the file through ChooserComponents.deleteFile.
 */
class DeleteFileAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		ChooserComponents.deleteFile();
	}
}
