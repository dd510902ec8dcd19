/*
 * Closes the Open Source popup and runs the OPEN_SRCS command of the owner's context, but only
 * when at least one tree entry is selected; otherwise the key press or click does nothing. The
 * event is never read, so the null passed by the key and mouse listeners has no effect.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.addsource.OpenSourcePopup;
import ui.frmwork.ActionCommand;

class OpenSourceDialogListener implements ActionListener
{
	final OpenSourcePopup dialog;
	final OpenSourceCommand owner;

	OpenSourceDialogListener(OpenSourceCommand owner, OpenSourcePopup dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (dialog.getSourceTree().getSelectedModelObjects().size() > 0)
		{
			dialog.hidePopupImmediately(false);
         owner.mainWindowContext.findCommand(ActionCommand.OPEN_SRCS).runCommand();
		}
	}
}
