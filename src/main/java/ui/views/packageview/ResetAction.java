/*
 * Close button action of the options dialog, which resets the package view's toolbar state.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
	final PackageOptionsDialog dialog;

	ResetAction(PackageOptionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.controller.resetToolbarState();
	}
}
