/*
 * Keeps the rename command's name in step with the clock name field, and refreshes the owning
 * dialog after every document change.
 */
package ui.dlg.timing.constraint;

import javax.swing.InputVerifier;
import javax.swing.event.DocumentEvent;

import ui.data.timing.sdc.GeneratedClockRename;

class ClockNameDocumentListener extends AbstractDocumentListener {

	final ClockRenameCreationPanel owner;

	ClockNameDocumentListener(ClockRenameCreationPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void documentChanged(DocumentEvent e) {
		if (e.getDocument() == owner.clockNameField.getDocument()) {
			String name = "";
			InputVerifier iv = owner.clockNameField.getInputVerifier();
			// If there is no verifier, or the text fails it, the command gets an empty name.
			if ((iv != null) && iv.verify(owner.clockNameField)) {
				name = owner.clockNameField.getText();
			}
			((GeneratedClockRename) owner.command).setName(name);
		}
		owner.owner.refreshCommand();
	}

}
