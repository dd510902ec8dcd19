/*
 * Asks whether to launch a list of runs, unless told to skip the question, then launches them
 * through the project's run manager. When a listener is given, a RunsEndListener follows the
 * launch. It first hears the launch status; if the launch succeeded, it registers for the
 * project's run events and counts the launched runs off as they finish.
 */
package ui.dlg.incremental;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStatusListener;
import ui.frmwork.TaskEndListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;

/**
 * Confirms the launch of the runs a command needs first and launches them. The listener hears how
 * the runs ended: DONE once they have all finished, FAILED when one fails, the launch's status when
 * it did not start them, or CANCELED when the user declines.
 */
public class RunConfirmDialog {

	/**
	 * @param owner the main window of the project
	 * @param p project
	 * @param runs the runs to launch, in launch order
	 * @param skipPrompt true when the user has already agreed to the launch, so no question is asked
	 * @param listener told how the runs ended; may be null
	 */
	public static void confirmRuns(MainWindow owner, Project p, ArrayList runs, boolean skipPrompt, TaskEndListener listener) {
		if (!skipPrompt) {
			String names = "";
			for (Iterator it = runs.iterator(); it.hasNext();) {
				// The names are joined with commas: runs "a" and "b" give "OK to launch a, b?".
				names += (names.length() > 0 ? ", " : "") + ((ExperimentRun) it.next()).getName();
			}
			if (MessageDialogs.showConfirmDialog(owner.getTopLevelAncestor(), "OK to launch " + names + "?", "Launch Runs",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				// Declining ends the task as CANCELED without launching anything.
				if (listener != null) {
					listener.endTask(TaskStatus.CANCELED);
				}
				return;
			}
		}
		// Without a listener, nothing follows the launch.
		p.getExperimentMgr().launchRuns(owner.getActiveProjectTab(), owner.getTopLevelAncestor(), runs, "Run", skipPrompt, "",
				true, false, false, true, false, false, listener != null ? new RunsEndListener(p, runs, listener) : null);
	}

	/**
	 * Hears how the launch ended and, once the runs are launched, the run manager's events of
	 * finished runs (as SynthesisRun does): the listener is told DONE when every launched run is
	 * done, FAILED when one of them fails, and at once how a launch that did not start them ended.
	 */
	static class RunsEndListener implements ExperimentStatusListener, FrameworkEventListener {
		final Project project;
		final ArrayList waiting;
		final TaskEndListener listener;

		RunsEndListener(Project project, ArrayList runs, TaskEndListener listener) {
			this.project = project;
			// A copy, so removing finished runs here leaves the caller's list alone.
			this.waiting = new ArrayList(runs);
			this.listener = listener;
		}

		@Override
		public void onStatusChanged(int status) {
			if (status == TaskStatus.DONE) {
				// Only a successful launch starts listening for run events; any other status is
				// final and is passed on at once.
				ExperimentManager.getInstance().addProjectEventListener(project, this);
			} else {
				listener.endTask(status);
			}
		}

		@Override
		public void handleEvent(FrameworkEvent event) {
			// 157: runs done, 156: runs failed; the event carries the runs
			if (event.getType() == 156 && !Collections.disjoint((ArrayList) event.getObject(), waiting)) {
				// Any overlap between the failed runs and the runs still waited for fails the
				// whole task. The listener unregisters first, so it reports only once.
				ExperimentManager.getInstance().removeProjectEventListener(project, this);
				listener.endTask(TaskStatus.FAILED);
			} else if (event.getType() == 157 && waiting.removeAll((ArrayList) event.getObject()) && waiting.isEmpty()) {
				// removeAll is true only when it took runs out, so events for other runs never end
				// the task. Waiting on a and b, done events for a and then for b end the task with
				// DONE after the second.
				ExperimentManager.getInstance().removeProjectEventListener(project, this);
				listener.endTask(TaskStatus.DONE);
			}
		}
	}
}
