/*
 * Sends find and copy commands to the run log console's editor, and ignores any other command. A
 * find coming from the toggle button closes the find panel when it is already open, so that button
 * toggles the panel.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;

class FindCopyHandler implements ActionListener {

	final ExperimentDialog dialog;

	FindCopyHandler(ExperimentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		if (s.equals("find")) {
			if (e.getSource() instanceof ResourceToggleButton) {
				if (dialog.runLogView.getConsole().isFindPanelShown())
					dialog.runLogView.getConsole().hideFindPanel();
				else
					dialog.runLogView.getConsole().getEditor().find();
			} else {
				dialog.runLogView.getConsole().getEditor().find();
			}
		} else if (s.equals("copy"))
			dialog.runLogView.getConsole().getEditor().clipboardCopy();
	}
}
