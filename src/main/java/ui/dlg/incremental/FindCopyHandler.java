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
			// A toggle button flips the find bar open or closed; any other source only opens it.
			if (e.getSource() instanceof ResourceToggleButton) {
				if (dialog.logPanel.getView().getTextArea().isFindShown())
					dialog.logPanel.getView().getTextArea().hideFind();
				else
					dialog.logPanel.getView().getTextArea().find();
			} else {
				dialog.logPanel.getView().getTextArea().find();
			}
		} else if (s.equals("copy"))
			dialog.logPanel.getView().getTextArea().clipboardCopy();
	}
}
