/*
 * Wraps a Command as a Swing action for one menu item. The constructor copies the command's
 * caption into the action's name and short description, its description into the long description,
 * and its menu icon into the small icon. Each trigger is passed to the CommandHandler's
 * runCommand.
 */
package ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.CommandHandler;
import ui.frmwork.Command;

class CommandAction extends AbstractAction
{
    final Command command;
    final CommandHandler commandHandler;
    final MenuItem item;

    CommandAction(MenuItem item, Command command, CommandHandler commandHandler)
    {
        this.item = item;
        this.command = command;
        this.commandHandler = commandHandler;
        putValue(Action.NAME, this.command.getCaption());
        putValue(Action.SHORT_DESCRIPTION, this.command.getCaption());
        putValue(Action.LONG_DESCRIPTION, this.command.getDescription());
        putValue(Action.SMALL_ICON, MenuItem.getIcon(this.command.getIconSpec()));
    }

    public void actionPerformed(ActionEvent e)
    {
        commandHandler.runCommand();
    }
}
