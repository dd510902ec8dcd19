/*
 * Wraps a command handler as a Swing menu action whose caption, description and icon come from an
 * ActionCommand. When invoked, it first replaces the selection with the listed objects and then
 * runs the handler.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.swing.options.CheckTree;

/**
 * Selects the objects listed in the tree, and then runs the command.
 */
class CommandMenuAction extends AbstractAction {
	private final CheckTree tree;
	private final CommandHandler command;
	private final Collection selection;
	final FilteredDeviceTree view;
	
	CommandMenuAction (FilteredDeviceTree view, CheckTree tree, ActionCommand ac, CommandHandler command, Collection selection) {
		super();
		this.view = view;
		this.tree = tree;
		this.command = command;
		this.selection = selection;

		putValue(Action.NAME, ac.getCaption());
		putValue(Action.SHORT_DESCRIPTION, ac.getCaption());
		putValue(Action.LONG_DESCRIPTION, ac.getDescription());
		putValue(Action.SMALL_ICON, ac.getSmallIcon());

		// The enabled state is read once, when the popup is built, and is not updated afterwards.
		setEnabled(command.canRunCommand());
	}			

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		// This is called directly, bypassing that action's enabled flag, so the selection is
		// replaced even when the list is empty.
		new SelectObjectsAction(view, tree, selection).actionPerformed(e);
		
		command.runCommand();
	}
}
