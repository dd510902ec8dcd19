/*
 * When Reference is pressed, opens the shared help dialog for the owning dialog's command name,
 * passing that dialog along.
 */
package ui.dlg.cmdargs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.CommandsProcessor;

class ReferenceActionListener implements ActionListener {

	final CommandArgsDialog  dialog;
	ReferenceActionListener(CommandArgsDialog  dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandsProcessor.sharedInstance().showHelpDialog(dialog.commandName, dialog);
	}

}
