package ui.views;

import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;
import ui.project.Project;
import ui.views.genericreport.FloorplanHelper;
import ui.views.save.PlanAheadTab;

/**
 * Non-cancellable task that refreshes the design, reopens the floorplan and then shows collected
 * messages.
 */
class ReloadDesignTask extends DesignTask {
	final PlanAheadTab messages;
	final ViewContext2 view;

	ReloadDesignTask(ViewContext2 view, PlanAheadTab messages) {
		this.view = view;
		this.messages = messages;
	}

	public String getTaskTitle() { return "Reloading"; }

	/*
	 * Returns the message to display on the progress dialog while task is executing
	 */
	public String getTaskInitialMessage() { return "Reloading..."; }

	public boolean canCancelTask() { return false; }

	/*
	 * Runs the task
	 */
	public void runTask() {
		// Listener goes in before the refresh so messages from it are collected.
		addMsgListener(true);
		Project project = view.getProject();
		DesignCommands.refreshDesign(project, view.getDesign());
		// The floorplan is shown again after the refresh has rebuilt the design.
		FloorplanHelper.showFloorplan(project);
	}

	/**
	 * Messages are shown later on the Swing event thread, after the listener is removed.
	 */
	public void endTask(int retStatus) {
		// If required, remove the message listener
		removeMsgListener();

		/*
		 * Show messages generated during the task
		 */
		SwingUtilities.invokeLater(() -> showMessages(messages));
	}

	public boolean isIndeterminate() {
		return false;
	}

	public boolean showProgressBarImmediately() {
		return true;
	}
}
