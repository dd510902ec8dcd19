/*
 * Runs the handler captured when its drop-down item was built, without a can-run check; a null
 * handler, for a command the tab lacked, makes selection a no-op.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class CommandMenuItemListener implements ActionListener {
	CommandMenuItemListener(CommandDropDownMenu splitbutton, CommandHandler ch) {
		owner = splitbutton;
		command = ch;
	}
	public void actionPerformed(ActionEvent e) {
		if (command != null) {
			command.runCommand(); 
		}
	}
	final CommandHandler command;
	final CommandDropDownMenu owner;
}
