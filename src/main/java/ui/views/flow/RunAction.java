/*
 * Drives a run launch for subclasses that supply the run and its task name. run calls
 * checkAndLaunch, which validates the project, sets resetRequired or stepRerun from the run's
 * state (prompting where needed), then hands a LaunchTask to an UnsavedChangesGuard. LaunchTask
 * calls prepareRuns and launchRun. launchRun either starts a full or step reset whose end listener
 * calls finishLaunch, or calls finishLaunch directly. finishLaunch closes views, may show the
 * launch options dialog and asks the experiment manager to launch. The launching flag is set by
 * launchRun and cleared on cancel or by CompletionListener, and it makes canRun false in between.
 */
package ui.views.flow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.experiment.ExpRunIterator;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepVector;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.dlg.incremental.ResetStepTask;
import ui.dlg.launch.LaunchRunsDialog;
import ui.frmwork.TaskEndListener;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.ProjectSaveUtil;
import ui.views.projectcommands.ViewCommand;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;

public abstract class RunAction extends ViewCommand {
    /**
     * Fetched again from getRun at the start of each checkAndLaunch; the helper classes and
     * dialogs read it through the owner.
     */
    protected ExperimentRun run;
    /**
     * Task name from getTaskName, used in the "Run ..." title and in prompt texts.
     */
    String m_caption;
    /**
     * True from launchRun until a cancel in finishLaunch or a status change reported to
     * CompletionListener; canRun returns its negation.
     */
    boolean launching;
    /**
     * Whether the run, plus any collected stale parents, goes through a full reset first; it is
     * also passed to launchRuns.
     */
    boolean resetRequired;
    /**
     * Set only when the user picks "Run from Step" for a failed run; it makes launchRun use the
     * plain step reset.
     */
    private boolean stepRerun;
    /**
     * Null until prepareRuns or launchRun creates it; holds the stale parent runs and then the run
     * itself for a full reset.
     */
    private ArrayList runsToReset;
    /**
     * Set by LaunchTask from the module-refresh answer (0 gives true) and forwarded to launchRuns.
     */
    protected boolean resetOnLaunch = false;
    /**
     * Set by ResetRerunDialog when the stale-step checkbox was ticked; it selects the strategy
     * step reset in launchRun.
     */
    boolean dontAskAgain;
    /**
     * First stale step found by askResetOrRerun, handed to the strategy step reset.
     */
    private ExperimentRunStep staleStep;
    /**
     * When true, LaunchTask skips prepareRuns; SynthesisRun sets it after asking about stale runs
     * itself.
     */
    protected boolean skipRunCheck;
    /**
     * When true, finishLaunch skips the launch options dialog for that launch, then clears it.
     */
    protected boolean suppressPrompt = false;
    /**
     * True after the block-run Yes/No/Cancel prompt; it stops LaunchTask from forcing a reset and
     * makes finishLaunch launch the not-started block runs.
     */
    protected boolean rerunRequested;

    /**
     * getTaskName runs during construction, before subclass field initialisers; SynthesisRun
     * returns a constant, so it is unaffected.
     */
    public RunAction(ViewContext2 context) {
        super(context);
        m_project = context.getProject();
        m_caption = getTaskName();
        skipRunCheck = false;
    }

    final String getTitle() {
        return "Run " + m_caption;
    }

    @Override
    public void run() {
        checkAndLaunch();
    }

    /**
     * Outcome by run state: broken, done and running runs reset fully; failed runs reset, or ask
     * to reset or resume from a step; other resumable runs ask the same question; any other state
     * launches without a reset.
     */
    private void checkAndLaunch() {
        // Per-launch state, cleared so stepRerun, resetRequired and runsToReset do not carry over
        // from a previous invocation.
        runsToReset = null;
        stepRerun = false;
        resetRequired = false;

        // Every check below works on this freshly fetched run.
        run = getRun();

        // Each of these checks stops the launch here when it returns false; this method adds no
        // prompt of its own.
        if (!projectTab.checkReadOnlyProject()) {
            return;
        }

        // check if all RTL is in a reachable directory
        if (!projectTab.checkRTLSourceFiles(getTitle(), run.getExpInfo().getSrcSet())) {
            return;
        }

        if (!ProjectSaveUtil.isSynthesisReady(projectTab)) {
            return;
        }

        // check for unsaved changes that wil get applied on launch
        final UnsavedChangesGuard guard = new UnsavedChangesGuard(projectTab.getPlanAheadTab());
        guard.setAcceptOnly(true);

        // get information about incremental launch and how to re-run in case of fail
        if (run.isBroken()) {
            // A broken run is relaunched only through a full reset, without asking.
            resetRequired = true;
        } else if (!run.isRunning() && !run.isWaiting()) {
            // A floorplan-flow run that failed but whose results can still be opened asks before
            // they are discarded; OK (0) forces a full reset.
            if (run.isFloorplanInFlow() && run.isFailed() && !run.isStale() && run.hasFailedRuns(m_project)
                    && !run.hasStaleRuns(m_project) && ExperimentUtils.canOpenRunResults(run)) {
                String msg = "A completed implementation run exists. Re-run anyway?";
                int option = MessageDialogs.showTypedOptionDialog(projectTab.getTopLevelFrame(), msg, getTitle(), JOptionPane.OK_CANCEL_OPTION);
                if (option != 0) {
                    return;
                }
                resetRequired = true;
            } else if (run.isDone()) {
                // A finished run always resets, unless the block-run prompt below turns this off
                // on No.
                resetRequired = true;

                if (run.isFloorplanInFlow() && run.hasRunningOrToRun(m_project)) {
                    String msg = "";
                }

                // implementation's stale warning
                if (!run.isStale() && !guard.hasUnsavedChanges()) {
                    // Only a non-stale run with no pending unsaved changes counts as up to date
                    // and needs a re-run confirmation.
                    String runCaption = "Task has already completed and is up-to-date. Re-run anyway?";
                    if (run.isFloorplanInFlow()) {
                        runCaption = "A completed implementation run exists. Re-run anyway?";
                    } else {
                        runCaption = m_caption + " has already completed and is up to date. Re-run anyway?";
                    }

                    // is Block implementation?
                    ExperimentRunStepVector blockRuns = run.getNotStartedBlockRuns();
                    // With not-started block runs there are three answers. Yes (0) resets. No
                    // keeps the results, and finishLaunch later launches only those block runs.
                    // Cancel (2) aborts.
                    if (blockRuns != null && blockRuns.size() > 0) {
                        int option = MessageDialogs.showTypedOptionDialog(projectTab.getTopLevelFrame(), runCaption,
                                getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
                        // set the value in the flag to indicate the user selection
                        rerunRequested = true;
                        if (option == 2) {
                            return;
                        }
                        // reset is required if yes is chosen
                        resetRequired = (option == 0);
                    } else {
                        // reset the flag as the rerun warning is the only warning appears here.
                        rerunRequested = false;
                        // Without block runs, any answer but OK aborts; rerunRequested was cleared
                        // first so an earlier block re-run cannot redirect finishLaunch.
                        if (MessageDialogs.showTypedOptionDialog(projectTab.getTopLevelFrame(), runCaption, getTitle(),
                                JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                            return;
                        }
                    }
                }

                // Resetting synthesis also resets implementation runs that are done or running on
                // top of it, so the user confirms those losses.
                boolean bSynth = run.isSynthesisRun();

                // tell user that impl results are going to be removed if there's basis
                if (bSynth) {
                    Collection implRuns = ExperimentManager.getInstance().getImplRunsForSynth(m_project, run);
                    ArrayList activeRuns = new ArrayList();
                    for (final Iterator i = implRuns.iterator(); i.hasNext(); ) {
                        ExperimentRun r = (ExperimentRun) i.next();
                        if (r.isDone() || r.isRunning()) {
                            activeRuns.add(r);
                        }
                    }
                    int count = activeRuns.size();

                    if (count > 0) {
                        // there're implementation results attached to synthesis
                        if (resetRequired) {
                            String resetMsg = "Re-running synthesis will result in resetting ";
                            String implMsg;
                            // Examples: one active run in a project with a single implementation
                            // run gives "implementation"; with several implementation runs it
                            // names that run, such as "implementation run impl_2"; three active
                            // runs give "3 implementation runs".
                            if (count == 1) {
                                if (!ExperimentManager.getInstance().hasMultipleImplRuns(m_project)) {
                                    implMsg = "implementation";
                                } else {
                                    implMsg = "implementation run " + ((ExperimentRun) activeRuns.get(0)).getName();
                                }
                            } else {
                                implMsg = count + " implementation runs";
                            }
                            resetMsg += implMsg + " and removing all results files. OK to proceed?";

                            String defaultValue =
                                    "Re-running synthesis will result in resetting implementation runs and "
                                            + "removing all results files. OK to proceed?";
                            PreferenceConfirmDialog dlg = new PreferenceConfirmDialog(
                                    projectTab.getTopLevelFrame(), 3, resetMsg,
                                    "CONFIRM_RESET_RUN", getTitle(), false, ResourceStrings2.RunRun_RE_RUNNING_SYNTHESIS_WILL_RESULT_IN);

                            dlg.showDialog();

                            // Not OK in the reset warning aborts before the running-jobs check.
                            if (!dlg.isOK()) {
                                return;
                            }

                            // Declining to reset implementation jobs that are still running aborts
                            // the launch.
                            if (!DeleteRunsDialog
                                    .confirmRunningJobs(projectTab.getTopLevelFrame(), activeRuns, ui.dlg.incremental.RunAction.RESET,
                                            getTitle(),
                                            "Implementation is currently running. OK to reset anyway?")) {
                                return;
                            }
                        }
                    }
                }
            } else if (run.isFailed()) {
                // Can't decide reset or use the current run step point, so ask
                if (!run.canResetPrevStep()) {
                    // A failed run with no earlier step to resume from can only be fully reset.
                    resetRequired = true;
                } else if (run.isSynthesisRun()) {
                    // when synthesis failed, rerun the whole thing
                    resetRequired = true;
                } else {
                    // Yes resets, Cancel aborts, and "Run from Step" sets stepRerun so launchRun
                    // resets only that step.
                    final TriState t = askResetOrRerun();
                    if (t == TriState.True) {
                        resetRequired = true;
                    } else if (t == TriState.False) {
                        return;
                    } else {
                        stepRerun = true;
                    }
                }
            } else if (run.canResetPrevStep()) {
                // For a resumable run that did not fail, synthesis or a run without a next step
                // name resets outright. Otherwise the same question is asked, but "Run from Step"
                // sets neither flag, so launchRun calls finishLaunch directly unless dontAskAgain
                // was ticked.
                if (run.isSynthesisRun()) {
                    resetRequired = true;
                } else {
                    if (!Strings.isValid(run.getNextStepName())) {
                        resetRequired = true;
                    } else {
                        final TriState t = askResetOrRerun();
                        if (t == TriState.True) {
                            resetRequired = true;
                        } else if (t == TriState.False) {
                            return;
                        }
                    }
                }
            }
        } else {
            // Restarting a running or waiting run needs a full reset, and only OK continues.
            resetRequired = true;
            String msg = m_caption + " is already running. Would you like to restart?";
            if (MessageDialogs.showTypedOptionDialog(projectTab.getTopLevelFrame(), msg, getTitle(),
                    JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                ;
            } else {
                return;
            }
        }

        // run, launching as a separate thread in order to save the project
        // if necessary, then continuing with the confirmation dialogs to
        // see if the run should be reset
        final PlanAheadTab planAheadTab = m_mainWindow.getPlanAheadTab();
        // The LaunchTask continues with prepareRuns, the module refresh check and launchRun, using
        // the flags set above.
        guard.confirmThenRun("launching " + m_caption, new LaunchTask(this, planAheadTab, guard));
    }

    /**
     * Returns the stale-run answer from the experiment manager: 2 makes LaunchTask cancel, and 0
     * marks a reset and fills runsToReset with the run's stale parent runs. With no run, project
     * or tab it returns 1, which neither cancels nor resets. In debug-licensed, regression or
     * robot mode, a missing project or tab throws instead.
     */
    final int prepareRuns() {
        // Recreated on every call so answers from an earlier launch leave no extra runs to reset.
        runsToReset = new ArrayList();

        if ((run == null) || (m_project == null) || (projectTab == null)) {
            if (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode()) {
                if ((m_project == null) || (projectTab == null)) {
                    Thread.dumpStack();
                    throw new IllegalStateException("should never get here");
                }
            }
            return 1;
        }

        final int yesno = m_project.getExperimentMgr().confirmStaleRuns(projectTab, run);

        if (yesno == 0) {
            final ExpRunIterator it = run.getStaleParentRuns().createIter();

            while (it.hasNext()) {
                runsToReset.add(it.nextRun());
            }
        }

        return yesno;
    }

    /**
     * There are three paths. A full reset runs ResetOrDeleteRunsTask over runsToReset plus the
     * run. A single-run ResetStepTask runs for stepRerun or dontAskAgain. With no reset, the
     * launch starts at once. Both reset paths resume in finishLaunch through their listeners.
     */
    final void launchRun() {
        // Set before any reset dialog so canRun stays false while a reset is pending.
        launching = true;

        if (resetRequired) {
            // check for jobs running that will be killed
            final TaskEndListener runFinishListener = new PreRunEndListener(this);
            // Still null when LaunchTask skipped prepareRuns.
            if (runsToReset == null) {
                runsToReset = new ArrayList();
            }

            // The contains check keeps the run from being listed twice.
            if (!runsToReset.contains(run)) {
                runsToReset.add(run);
            }

            // If checkpoints cannot be relocated, the listener is told CANCELED, so finishLaunch
            // clears launching and nothing launches.
            if (!ResetOrDeleteRunsTask.relocateCheckpoints(m_mainWindow, runsToReset)) {
                if (runFinishListener != null) {
                    runFinishListener.endTask(TaskStatus.CANCELED);
                }
                return;
            }

            // finishLaunch continues when the task invokes PreRunEndListener.
            ResetOrDeleteRunsTask.showTaskDialog(m_mainWindow, m_project, runsToReset, true, runFinishListener);
        } else {
            if (stepRerun || dontAskAgain) {
                // check for jobs running that will be killed
                final TaskEndListener runFinishListener = new RunEndListener(this);

                if (!ResetOrDeleteRunsTask.relocateCheckpoints(m_mainWindow, java.util.Collections.singletonList(run))) {
                    if (runFinishListener != null) {
                        runFinishListener.endTask(TaskStatus.CANCELED);
                    }
                    return;
                }

                // stepRerun takes the plain step reset; otherwise dontAskAgain takes the strategy
                // variant with the staleStep chosen in askResetOrRerun.
                if (stepRerun) {
                    ResetStepTask.showResetDialog(m_mainWindow, m_project, java.util.Collections.singletonList(run),
                            true, runFinishListener);
                } else {
                    ResetStepTask.showResetDialogWithStrategy(m_mainWindow, m_project,
                            java.util.Collections.singletonList(run),
                            staleStep, true, runFinishListener);
                }

            } else {
                // INIT is not CANCELED, so finishLaunch goes straight on to launching.
                finishLaunch(TaskStatus.INIT);
            }
        }
    }

    /**
     * @return True to reset, False to cancel, Partial to run from the next step
     */
    private TriState askResetOrRerun() {
        // Cleared first so only a tick in this showing selects the stale-step reset.
        dontAskAgain = false;
        final String nextStep = run.getNextStepName();
        // ResetRerunDialog shows choices[0] on Yes and defaultChoice, the "Run from Step" text, on
        // No.
        final String[] choices = new String[]{"Reset and Re-run", "Run from Step: " + nextStep, "Cancel"};
        final String defaultChoice = choices[1];
        final String runName = "Reset and Re-run";

        final String originalMsg = "Do you want to reset and re-run the entire run or start running from step";
        String msg = "Do you want to reset and re-run the entire '" + run.getName() +
                "' run or start running from step: '" + run.getNextStepName() + "'?";

        PreferenceConfirmDialog userPromptDialog = new ResetRerunDialog(this,
                projectTab.getTopLevelFrame(), 3, msg,
                "CONFIRM_RERUN_STALE_STEP", runName, false, DialogOption.YES_NO_CANCEL_OPTION,
                ResourceStrings2.RunRun_DO_YOU_WANT_TO_RESET_AND_RE_RUN,
                choices, defaultChoice);
        // Only for a run that has not failed, the first stale step gets a pre-ticked checkbox
        // offering to reset it first; staleStep keeps it for launchRun. Otherwise the checkbox is
        // hidden and cannot set dontAskAgain.
        if (!run.isFailed() && (staleStep = run.getFirstStaleStep()) != null) {
            String stepRerunMsg = "reset stale step before launch run";
            userPromptDialog.setCheckBoxResource(
                    ResourceStrings2.RunRun_RESET_STALE_STEP_BEFORE_LAUNCH_RUN);
            userPromptDialog.setCheckBoxCaption(
                    "Step " + staleStep.getFlowStep().getName() + " is " + "stale, " +
                            "reset the stale step before run step " + nextStep);
            userPromptDialog.setCheckBoxValue(true);
        } else {
            userPromptDialog.hideCheckBox();
        }

        userPromptDialog.setAutoProcessEnterEvent(true);

        userPromptDialog.showDialog();

        // Cancel maps to False and Yes to True; every other outcome, No included, maps to Partial.
        if (userPromptDialog.isCancel()) {
            return TriState.False;
        } else if (userPromptDialog.isYes()) {
            return TriState.True;
        } else {
            return TriState.Partial;
        }
    }

    /**
     * Entry point after either reset task, or straight from launchRun. CANCELED only clears
     * launching; any other status launches.
     */
    final void finishLaunch(final int value) {
        // check if user decided to cancel
        if (value == TaskStatus.CANCELED) {
            launching = false;
            return; // just return
        }

        // clear the opened report and message view before launching the runs
        final ViewContext2 activeProjectTab = m_mainWindow.getPlanAheadTab().getActiveProjectTab();
        // close report views
        activeProjectTab.getPlanAheadTab().getViewManager().
                closeView(ViewType.REPORTS, false);

        // close message view
        activeProjectTab.getPlanAheadTab().getViewManager().
                closeView(ViewType.MESSAGES, false);
        // check if log view can be seen, if so, close and reopen

        if (activeProjectTab.getPlanAheadTab().getViewManager().isViewOpen(ViewType.LOG)) {
            activeProjectTab.getPlanAheadTab().getViewManager().closeView(ViewType.LOG, true);
        }

        if (!suppressPrompt && m_project.getExperimentMgr().shouldShowEditOptions()) {
            LaunchRunsDialog launchDialog = new LaunchRunsDialog(projectTab, run,
                    false, true);
            launchDialog.showDialog();
            // Cancelling the options dialog ends the launch and re-enables the command.
            if (launchDialog.isCancel()) {
                launching = false;
                return;
            }
        }
        suppressPrompt = false;

        // By default this is a one-element list holding the current run; subclasses may override
        // getRunsToLaunch.
        ArrayList runs = getRunsToLaunch();

        // on a block rerun, launch the not started block runs instead
        if (rerunRequested) {
            // The list is swapped only while the run is still done and has not-started block runs;
            // a null or empty vector keeps the default list.
            if (run.isDone()) {
                ExperimentRunStepVector blockRuns = run.getNotStartedBlockRuns();
                if (blockRuns != null && blockRuns.size() > 0) {
                    runs = blockRuns.toList();
                }
            }
        }

        // resetRequired and resetOnLaunch are forwarded as flags; CompletionListener clears
        // launching when the status changes.
        m_project.getExperimentMgr().launchRuns(activeProjectTab,
                activeProjectTab.getTopLevelFrame(), runs, m_caption, false,
                "", resetRequired, true, false, false, false, resetOnLaunch,
                new CompletionListener(this));
    }

    /**
     * @see ui.views.projectcommands.ViewCommand#canRun()
     */
    @Override
    protected boolean canRun() {
        // Blocks a second launch while one is between launchRun and its completion or cancel.
        return !launching;
    }

    protected ArrayList getRunsToLaunch() {
        ArrayList runs = new ArrayList();
        runs.add(getRun());
        return runs;
    }

    protected abstract ExperimentRun getRun();

    protected abstract String getTaskName();

}
