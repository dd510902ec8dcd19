/*
 * Shows the owner's find panel when it is closed and hides it when it is open. Nothing happens
 * when no find panel exists.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
	final SourceFile owner;

	ToggleListener(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (this.owner.findPanel != null) {
			this.owner.findPanel.setPanelVisible(!this.owner.findPanel.isOpen());
		}
	}
}
