package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.utils.HSystem;

@SuppressWarnings("serial")
class FindAllAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any open combo popup is closed first, even when the search is ignored below.
		dialog.setComboPopupVisible(null, false);

		// if a long process is running then ignore
		// except that if it's TCW we let it pass
		if (HSystem.isLongTaskRunning() && !HSystem.isTCWRunning()) {
			return;
		}

		// Saving copies the typed text and options into the find model before canRunSearch checks
		// them.
		dialog._findAndReplacePanel.saveData();

		if (dialog.validateSearch()) {
			// remember the new-tab choice, then run the search
			Preferences
			.getInstance()
			.setPreference(
					"FindInFilesOpenNewTab",
					dialog.openInNewTabBox.isSelected());
			dialog.runSearch();
		}
	}

	FindAllAction(FindInFilesDialog dialog, String message) {
		super(message);
		this.dialog = dialog;
	}

	final FindInFilesDialog dialog;

}
