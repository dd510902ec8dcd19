/*
 * Action bound to one command: it asks the tab found from the event for that command's handler and
 * runs it only when a handler exists and reports it can run.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.frmwork.Command;

public class CommandAction
    extends EditorAction
{

private Command command;

public CommandAction(Command command)
{
    this.command = command;

}

@Override
public void actionPerformed(ActionEvent event)
{
	CommandHandler handler = EditorInputHandler.getTabFromEvent(event).findCommand(command);
	if (handler != null && handler.canRunCommand()) handler.runCommand();
}

} // end class CommandAction

// end CommandAction.java
