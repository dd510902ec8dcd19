/*
 * Copies from the editor shown in the owner panel to the clipboard, and does nothing when the
 * selected tree node has no editor.
 */
package ui.run.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionHandler implements ActionListener {
	final RunOutputPanel owner;

	CopyActionHandler(RunOutputPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.getSelectedPanel() != null) {
			owner.getSelectedPanel().clipboardCopy();
		}
	}

}
