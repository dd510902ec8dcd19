/*
 * Wraps a command handler as a menu action whose caption, descriptions and icon come from an
 * action command. When run, it first makes the given items the view's selection and then runs the
 * command.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class CommandMenuAction extends AbstractAction {

	private CommandHandler command;
	private Collection items;
	
	final PackageOptionsDialog owner;

	CommandMenuAction(PackageOptionsDialog owner, ActionCommand actionCommand, CommandHandler command, Collection items) {
		this.owner = owner;
		this.command = command;
		this.items = items;
		
		putValue(NAME, actionCommand.getCaption());
		putValue(SHORT_DESCRIPTION, actionCommand.getCaption());
		putValue(LONG_DESCRIPTION, actionCommand.getDescription());
		putValue(SMALL_ICON, actionCommand.getSmallIcon());
		// The enabled state is read from canRunCommand only once, here, so it reflects the command
		// at the moment the menu is built.
		setEnabled(command.canRunCommand());
	}

	/*
	 * Command methods.
	 */

	@Override
	public void actionPerformed(ActionEvent e) {
		// Selecting the items before running the command leaves them as the view's selection once
		// the command has run.
		SelectObjectsAction selectObjectsCommand = new SelectObjectsAction(owner, items);
		selectObjectsCommand.actionPerformed(e);
		command.runCommand();
	}

}
