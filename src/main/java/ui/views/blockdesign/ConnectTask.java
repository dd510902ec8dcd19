package ui.views.blockdesign;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Interface;
import ui.data.model.Net;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;

/**
 * Background task that connects the selected objects of the panel to its source object.
 */
class ConnectTask implements Task
{
	final DesignPanel panel;
	
 	/**
 	 * Creates the connect task.
 	 *
 	 * @param panel
 	 */
	ConnectTask(DesignPanel panel) {
		 this.panel = panel;
	}

	public String getTaskTitle() {
		return panel.getTitle();
	}

	public String getTaskInitialMessage() {
		return "Connecting...";
	}

	public boolean canCancelTask() {
		return false;
	}

	/**
	 * Opens one undo group when more than one selection or attachment will issue several commands;
	 * endTask must test the same condition to close it, so both checks have to stay identical.
	 */
	public void runTask() {
		if (panel.selectedObjects.size() > 1 || panel.attachments.size() > 1)
			CommandsProcessor.sharedInstance().startCommandGroup();

		for (Selectable item : panel.selectedObjects) {
			// A net source connects only the first selected item, then stops the loop.
			if (panel.source instanceof Net) {
				DesignCommands2.connectNet(panel.window.getProject(), panel.design, ((Net) panel.source).getFullName(), (Attachment) item);
				break;
			}

			// pin/intf-to-pin/intf operations
			if (item instanceof Interface)
				DesignCommands2.connectIntfPins(panel.window.getProject(), panel.design, (Interface) panel.source, (Interface) item);
			// net pair operations
			else {
				//first check if there are nets already attached to the source pin/port, if not
				//use the source pin itself to do the net-pair connection
				for (Attachment attachment : panel.attachments) {
					// Each existing attachment of the source is paired with the item, giving
					// attachments × items net-pair commands.
					DesignCommands2.connectNetPair(panel.window.getProject(), panel.design, panel.design.getRootComponent(), attachment, (Attachment) item);
				}

				// With no attachments the source itself must be an Attachment, or this cast fails.
				if (panel.attachments.size() == 0) {
					DesignCommands2.connectNetPair(panel.window.getProject(), panel.design, panel.design.getRootComponent(), (Attachment) panel.source, (Attachment) item);
				}
			}
		}

	}

	public void endTask(int taskStatus) {
		// Runs whatever the task status, so the panel always stops listening and finishes.
		HTclEventBroker.sharedInstance().removeListener(panel);
		if (panel.selectedObjects.size() > 1 || panel.attachments.size() > 1)
			CommandsProcessor.sharedInstance().finishCommandGroup();

		panel.finish();
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
