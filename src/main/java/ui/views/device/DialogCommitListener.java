/*
 * Commits a popup dialog: runs its command, then closes the popup, so the popup stays open until
 * the command returns.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import ui.frmwork.CommandHandler;
import ui.utils.ConstraintMode;
import ui.utils.jide.popup.PopupContainer;

class DialogCommitListener implements ActionListener
{
	final ButtonGroup group;
	final CommandHandler command;
	final PopupContainer dialog;
	final DeviceViewBase view;

	DialogCommitListener(DeviceViewBase aview, ButtonGroup agroup, CommandHandler acmd, PopupContainer adialog)
	{
		super();
		view = aview;
		group = agroup;
		command = acmd;
		dialog = adialog;
	}

@Override
public void actionPerformed(ActionEvent e)
{
	// In the site-constraint creation drag mode, the toggle group is cleared before the command
	// runs.
	if (view.getParentView().getDndMode() == ConstraintMode.CREATE_SITE_CONST_MODE)
		group.clearSelection();

	command.runCommand();
	dialog.close();
}
};
