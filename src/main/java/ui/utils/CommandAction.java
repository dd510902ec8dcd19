/*
 * Swing action for a toolbar button that runs its command through the handler found on the
 * toolbar's base tab.
 */
package ui.utils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class CommandAction extends AbstractAction {
	CommandAction(ToolBar netlistModel, Command cmd) {
		host = netlistModel;
		command = cmd;
	}
	public void actionPerformed(ActionEvent e) {
		final CommandHandler ch = host.m_baseTab.findCommand(command);
		if (ch != null && ch.canRunCommand()) {
			ch.runCommand();
			// Refreshes the toolbar only after a command actually ran.
			host.updateToolbar();
		}
	}
	final Command command;
	final ToolBar host;
}
