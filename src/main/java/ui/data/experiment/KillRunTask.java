/*
 * Runnable queued by AbstractExperimentMessages.showKillDialog. It gathers what to stop and, once
 * confirmed, hands that list to ResetOrDeleteRunsTask. A run that is running is taken as it is;
 * for any other run, the runs in its run-step vector are collected instead.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.utils.HSystem;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.project.Project;
import ui.views.save.PlanAheadTab;

class KillRunTask implements Runnable {
    final ArrayList runs;
    final PlanAheadTab window;
    final Project project;

    KillRunTask(ArrayList runs, PlanAheadTab window, Project project) {
        this.runs = runs;
        this.window = window;
        this.project = project;
    }

    @Override
    public void run() {
        ArrayList list = new ArrayList();
        for (Iterator iterator = runs.iterator(); iterator.hasNext(); ) {
            ExperimentRun run = (ExperimentRun) iterator.next();
            if (run.isRunning()) {
                list.add(run);
            } else {
                ExperimentRunStepVector steps = run.getRunSteps(window.getProject().getExperimentMgr());
                if (steps != null) {
                  list.addAll(steps.toList());
                }
            }
        }
        // Nothing to stop, so the task returns before any dialog is shown.
        if (list.size() == 0) {
            return;
        }
        // Proceeds only when the confirmation result is anything other than 2 and no long task is
        // already running. checkLongTaskRunning is called only after the first test passes.
        if (AbstractExperimentMessages.askKillConfirmation(list, project) != 2 &&
             !HSystem.checkLongTaskRunning(window.getMainWindow())) {
            ResetOrDeleteRunsTask.showTaskDialog(window.getMainWindow(), project, list, true, null);
        }
    }
}
