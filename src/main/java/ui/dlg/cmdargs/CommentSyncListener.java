/*
 * On each table selection change, takes the argument at the selected row from the dialog's
 * argument list, shows its comment in the hint label, then refreshes the OK button state.
 */
package ui.dlg.cmdargs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.frmwork.customcmd.CommandArgument;

class CommentSyncListener implements ListSelectionListener {
	final CustomArgsEntryDialog dialog;

	CommentSyncListener(CustomArgsEntryDialog dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Show the comment of the selected argument
		CommandArgument selectedArg = (CommandArgument) dialog.args.getArgList().get(dialog.table.getSelectedRow());

		dialog.hintLabel.setText(selectedArg.getComment());
		dialog.updateOkButton();
	}
}
