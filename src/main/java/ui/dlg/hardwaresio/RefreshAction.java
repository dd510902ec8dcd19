/*
 * Properties view for SioTxPropDialog that handles the refresh command itself, by rerunning the
 * SIO view commands on the dialog's current object, and passes every other action command to the
 * base view.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

class RefreshAction extends PropertiesView {

	final SioTxPropDialog dialog;

	RefreshAction(SioTxPropDialog dialog, ViewContext2 window) {
		super(window);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey())) {
			// The refresh runs only when checkLongTaskRunning reports no long task.
			// dialog.sioObject is read at click time, so it is the object last applied to the
			// dialog.
			if (!HSystem.checkLongTaskRunning(this)) {
				SioViewHelper.runCommandsOnSelectionAlt(Collections.singletonList(dialog.sioObject));
			}
		} else {
			super.actionPerformed(e);
		}
	}
}
