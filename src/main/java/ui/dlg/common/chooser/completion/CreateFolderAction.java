/*
 * Forwards any action event to ChooserComponents.createFolder, ignoring the event itself.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates a folder through ChooserComponents.createFolder.
 */
class CreateFolderAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		ChooserComponents.createFolder();
	}
}
