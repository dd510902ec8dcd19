/*
 * Runs a framework command on a button press by asking the banner window's active project tab for
 * that command's handler.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

class CommandActionListener implements ActionListener {

	final TaskBanner owner;
	final Command command;
	
	CommandActionListener(TaskBanner owner, Command command) {
		this.owner = owner;
		this.command = command;
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ViewContext2 tab = owner.projectWindow.getActiveProjectTab();
		// With no active tab, or no handler that can run now, the press does nothing.
		if (tab != null) {
			CommandHandler handler = tab.findCommand(this.command);
			if ((handler != null) && (handler.canRunCommand())) {
				handler.runCommand();
			}
		}
	}
}
