/*
 * Handles clicks on the default-location radio buttons: it enables Apply, and it makes the
 * directory field editable only while the specify-directory radio is selected.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectLocationListener implements ActionListener {
	final ProjectSettingsPage owner;

	ProjectLocationListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.enableApplyButton();
		if (owner.specifyDirRadio.isSelected()) {
			owner.projectDirField.setEnabled(true);
		} else {
			owner.projectDirField.setEnabled(false);
		}
	}
}
