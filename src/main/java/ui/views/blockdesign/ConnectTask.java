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
	final MakeConnectionDialog panel;
	
 	/**
 	 * Creates the connect task.
 	 *
 	 * @param panel
 	 */
	ConnectTask(MakeConnectionDialog panel) {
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
		if (panel.chosenPins.size() > 1 || panel.driverPins.size() > 1)
			CommandsProcessor.sharedInstance().startCommandGroup();

		for (Selectable item : panel.chosenPins) {
			// A net source connects only the first selected item, then stops the loop.
			if (panel.connectTarget instanceof Net) {
				DesignCommands2.connectNet(panel.editorWindow.getProject(), panel.netlist, ((Net) panel.connectTarget).getFullName(), (Attachment) item);
				break;
			}

			// pin/intf-to-pin/intf operations
			if (item instanceof Interface)
				DesignCommands2.connectIntfPins(panel.editorWindow.getProject(), panel.netlist, (Interface) panel.connectTarget, (Interface) item);
			// net pair operations
			else {
				//first check if there are nets already attached to the source pin/port, if not
				//use the source pin itself to do the net-pair connection
				for (Attachment attachment : panel.driverPins) {
					// Each existing attachment of the source is paired with the item, giving
					// attachments × items net-pair commands.
					DesignCommands2.connectNetPair(panel.editorWindow.getProject(), panel.netlist, panel.netlist.getRootDesign(), attachment, (Attachment) item);
				}

				// With no attachments the source itself must be an Attachment, or this cast fails.
				if (panel.driverPins.size() == 0) {
					DesignCommands2.connectNetPair(panel.editorWindow.getProject(), panel.netlist, panel.netlist.getRootDesign(), (Attachment) panel.connectTarget, (Attachment) item);
				}
			}
		}

	}

	public void endTask(int taskStatus) {
		// Runs whatever the task status, so the panel always stops listening and finishes.
		HTclEventBroker.sharedInstance().removeListener(panel);
		if (panel.chosenPins.size() > 1 || panel.driverPins.size() > 1)
			CommandsProcessor.sharedInstance().finishCommandGroup();

		panel.restoreSelection();
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
