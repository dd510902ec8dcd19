/*
 * Runs a deferred command after a task ends. Only a DONE status makes the owning TabCommand look
 * up and run the command; any other status drops it.
 */
package ui.views.commands;

import ui.data.common.TaskStatus;
import ui.frmwork.Command;
import ui.frmwork.TaskEndedListener;

class CommandTaskListener implements TaskEndedListener {

	final Command command;

	final TabCommand owner;

	CommandTaskListener(TabCommand owner, Command command) {
		this.owner = owner;
		this.command = command;
	}//CommandTaskListener

	@Override
	public void taskEnded(int status) {
		if (status == TaskStatus.DONE) {
			owner.runTabCommand(this.command);
		}
	}
}//class CommandTaskListener
