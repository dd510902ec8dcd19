/*
 * Each action event flips the package view's popup toolbar panel between open and closed; nothing
 * happens while the panel is null.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarToggleListener implements ActionListener {

	final PackageView packageView;

	ToolbarToggleListener(PackageView packageView) {
		this.packageView = packageView;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(this.packageView.popupToolbarPanel != null) {
			this.packageView.popupToolbarPanel.setOpen(!this.packageView.popupToolbarPanel.isOpen());
		}
	}
}
