/*
 * Copies the current log console's selection to the clipboard when its button fires, and does
 * nothing while no console is shown.
 */
package ui.views.log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener implements ActionListener {
	final LogPanel owner;
	
	CopyActionListener(LogPanel master) {
		this.owner = master;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.getConsoleEditor() != null) {
			owner.getConsoleEditor().clipboardCopy();
		}
	}

	
}
