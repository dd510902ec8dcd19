/*
 * Forwards every action event to the command's runCommand, ignoring the event itself; the stored
 * viewer plays no part in handling it.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class CommandRunListener implements ActionListener {

	final CommandHandler command;

	final PackageView2 packageViewer;

	CommandRunListener(PackageView2 packageView, CommandHandler command) {
		this.packageViewer = packageView;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.command.runCommand();
	}
}
