/*
 * Holds no state; each action event, whatever its source, calls deleteFile once.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ChooserComponents.deleteFile.
 */
class DeleteFileListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		ChooserComponents.deleteFile();
	}
}
