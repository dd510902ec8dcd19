/*
 * Imports the results of a run the user picked in the next-steps dialog, as a long task that
 * cannot be cancelled and shows its progress bar at once. runTask opens the implementation results
 * and shows the floorplan only when the experiment manager reports that the run needs a design.
 * endTask shows placed instances only on success, and in every case stops message listening and
 * sends the messages to the frame's tab.
 */
package ui.dlg.export;

import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignTask;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.RenderElement;
import ui.project.Project;
import ui.views.genericreport.FloorplanHelper;

class ImportResultsTask extends DesignTask {
	final Project project;
	final ExperimentRun experimentRun;
	final NextStepsDialog owner;

	ImportResultsTask(NextStepsDialog owner, Project project, ExperimentRun experimentRun) {
		this.owner = owner;
		this.project = project;
		this.experimentRun = experimentRun;
	}

	@Override
	public String getTaskTitle() {
		return "Open " + ui.views.save.DesignTask.RESULTS_ANALYSIS.getDesignName();
	}

	@Override
	public String getTaskInitialMessage() {
		return "Importing implementation results...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		addMsgListener(true);
		if (ExperimentManager.getInstance().needsDesign(project, experimentRun)) {
			DesignLoader.openImplResults(project, experimentRun);
			FloorplanHelper.showFloorplan(project);
		}
	}

	@Override
	public void endTask(final int taskStatus) {
		if (taskStatus == TaskStatus.DONE) {
			owner.owner.projectFrame.getMainWindow().showObject(RenderElement.PLACED_INSTANCE);
		}
		// Stops the listening that runTask started, whatever the status, before the messages are
		// shown.
		removeMsgListener();
		showMessages(owner.owner.projectFrame.getPlanAheadTab());
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
