package ui.dlg.incremental;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;

/**
 * Confirms the launch of the runs a command needs first and launches them. The listener hears how
 * the launch ended: the status the run manager reports for the runs, or CANCELED when the user
 * declines.
 */
public class RunConfirmDialog {

	/**
	 * @param owner the main window of the project
	 * @param p project
	 * @param runs the runs to launch, in launch order
	 * @param skipPrompt true when the user has already agreed to the launch, so no question is asked
	 * @param listener told how the launch ended; may be null
	 */
	public static void confirmRuns(MainWindow owner, Project p, ArrayList runs, boolean skipPrompt, TaskEndListener listener) {
		if (!skipPrompt) {
			String names = "";
			for (Iterator it = runs.iterator(); it.hasNext();) {
				names += (names.length() > 0 ? ", " : "") + ((ExperimentRun) it.next()).getName();
			}
			if (MessageDialogs.showConfirmDialog(owner.getTopLevelAncestor(), "OK to launch " + names + "?", "Launch Runs",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				if (listener != null) {
					listener.endTask(TaskStatus.CANCELED);
				}
				return;
			}
		}
		p.getExperimentMgr().launchRuns(owner.getActiveProjectTab(), owner.getTopLevelAncestor(), runs, "Run", skipPrompt, "",
				true, false, false, true, false, false, listener != null ? listener::endTask : null);
	}
}
