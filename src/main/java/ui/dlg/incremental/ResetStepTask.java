package ui.dlg.incremental;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.utils.collection.HCollectionUtils;
import ui.views.messages.BackgroundTask;

/**
 * A {@link BackgroundTask} that resets the selected runs to the previous step.
 * 
 */
public class ResetStepTask extends BackgroundTask {

	private boolean showStatus;
	private Collection runs;
	private Project m_project;
	private ExperimentRunStep strategy;
	private TaskEndListener listener;

	/**
	 * A null strategy resets each run to its previous step; a non-null one resets each run by that
	 * strategy step.
	 */
	public ResetStepTask(Project project, Collection runs, boolean showStatus, ExperimentRunStep strategy, TaskEndListener listener) {
		super();
		this.m_project = project;
		this.showStatus = showStatus;
		this.runs = runs;
		this.strategy = strategy;
		this.listener = listener;
	}

	@Override
	public String getTaskTitle() {
		return "Reset to Previous Step";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Resetting to previous step...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	/**
	 * Reports the resetting of the runs to the Previous Step in the task status
	 */
	private void showStatus(){
		// The message lists every run, e.g. "Resetting run1, run2 to Previous step ..." for two
		// runs, assuming that is how the collection utility joins them.
		String prefix = "Resetting ";
		String postfix = " to Previous step ...";
		prefix = prefix + HCollectionUtils.toString(runs.toArray());
		String msg = prefix + postfix;
		CommandsProcessor.getTaskStatus().changeStatus(msg);
	}
	@Override
	public void runTask() {
		if (showStatus)
			showStatus();
		Iterator runIter = runs.iterator();
		while (runIter.hasNext()) {
			ExperimentRun currRun = (ExperimentRun) runIter.next();			
			if (strategy == null)
				DesignLoader.resetRunWithStep(m_project, currRun, currRun.getEffectivePrevStep(), true);
			else
				DesignLoader.resetRunWithStep(m_project, currRun, strategy, true);
			
		}		
	}



	@Override
	public void endTask(int status) {
		if(listener != null)
			listener.endTask(status);
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}
	@Override
	public boolean showProgressBarImmediately(){
		return true;
	}
	
	/**
	 * Displays a dialog containing a progress bar, reporting the progress of a {@link ResetStepTask}:
	 * resetting to the previous step the selected runs.
	 * 
	 * @param owner ui component owning the task representing the top level parent window for ui dialogs/components
	 * @param p project
	 * @param runs the list of runs to be reset.
	 * @param showStatus is set to true if operation status needs to appear in the task status
	 */
	public static void showResetDialog(Component owner,	Project p, Collection runs, boolean showStatus, TaskEndListener listener) {
		ResetStepTask task = new ResetStepTask(p, runs, showStatus, null, listener);
		new TaskDialog(owner, task).startLongTask();
	}
	
	/**
	 * Displays a dialog containing a progress bar, reporting the progress of a {@link ResetStepTask}:
	 * resetting to the previous step the selected runs according to a reset strategy.
	 * 
	 * @param owner ui component owning the task representing the top level parent window for ui dialogs/components
	 * @param p project
	 * @param runs the list of runs to be reset.
	 * @param strategy the step the runs are reset with
	 * @param showStatus is set to true if operation status needs to appear in the task status
	 */
	public static void showResetDialogWithStrategy(Component owner,	Project p, Collection runs, ExperimentRunStep strategy,
			boolean showStatus, TaskEndListener listener) {
		ResetStepTask task = new ResetStepTask(p, runs, showStatus, strategy, listener);
		new TaskDialog(owner, task).startLongTask();
	}
}
