/*
 * Continues a RunAction launch after RunAction.checkAndLaunch hands this task to
 * UnsavedChangesGuard.confirmThenRun. It fills in the owner's project and project tab if they are
 * missing. It then settles whether a full reset is needed, either from the guard's
 * discarded-dialog outcome or from prepareRuns, asks the experiment manager to confirm a module
 * refresh, and finally calls launchRun. All decisions are written straight into the shared owner
 * fields resetRequired and resetOnLaunch, which launchRun and finishLaunch read afterwards.
 */
package ui.views.flow;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;

class LaunchTask implements Runnable {
    final PlanAheadTab tab;
    final UnsavedChangesGuard progress;
    final RunAction owner;

    LaunchTask(RunAction owner, PlanAheadTab tab, UnsavedChangesGuard guard) {
        this.owner = owner;
        this.tab = tab;
        this.progress = guard;
    }

    @Override
    public void run() {
        // The project and tab are taken from the tab only when the owner has none yet; every later
        // step dereferences both.
        if (this.owner.m_project == null) {
            this.owner.m_project = this.tab.getProject();
            this.owner.projectTab = this.tab.getActiveProjectTab();
        }

        // In this branch prepareRuns is not called, so runsToReset stays null from checkAndLaunch
        // and only a done, non-stale run asks for confirmation.
        if (this.progress.isDialogDiscarded()) {
            if (this.owner.run.isDone()) {
                this.owner.resetRequired = true;
                if (!this.owner.run.isStale()) {
                    String message;
                    if (this.owner.run.isFloorplanInFlow()) {
                        message = "A completed implementation run exists. Re-run anyway?";
                    } else {
                        message = this.owner.m_caption + " has already completed and is up to date. Re-run anyway?";
                    }

                    if (MessageDialogs.showTypedOptionDialog(this.owner.projectTab.getTopLevelFrame(), message, this.owner.getTitle(), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                        return;
                    }
                }
            }
        } else if (!this.owner.skipRunCheck) {
            // Skipped when SynthesisRun already asked about stale runs; otherwise 2 cancels, and 0
            // marks a reset after prepareRuns has collected the stale parent runs.
            int answer = this.owner.prepareRuns();
            if (answer == 2) {
                return;
            }

            if (answer == 0) {
                this.owner.resetRequired = true;
            }
        }

        // A run reporting needsReset forces a reset, except after the block-run prompt, where the
        // user's Yes/No answer stands.
        if (!this.owner.resetRequired && !this.owner.rerunRequested && this.owner.run.needsReset()) {
            this.owner.resetRequired = true;
        }

        // 2 cancels the launch; 0 (refresh the modules) also asks the launcher to force the launch.
        int launchAnswer = this.owner.m_project.getExperimentMgr().confirmRefreshModules(this.owner.projectTab, this.owner.run);
        if (launchAnswer == 2) {
            return;
        } else {
            // resetOnLaunch travels through finishLaunch into launchRuns.
            this.owner.resetOnLaunch = launchAnswer == 0;
            this.owner.launchRun();
        }
    }
}
