/*
 * Non-cancellable task: runTask attaches the message listener, works out the job count, LSF
 * options and step name, and launches every run in one DesignLoader call; endTask detaches the
 * listener and shows what was collected.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import ui.cmd.DesignLoader;
import ui.data.experiment.AbstractExperimentMessages;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.incremental.CheckpointOption;
import ui.project.Project;

/**
 * Task: runs the bitgen step of the given runs with their current options and shows the collected
 * messages.
 */
class GenerateBitstreamTask extends AbstractExperimentMessages {

  final RunBitgenCommand owner;

  GenerateBitstreamTask(RunBitgenCommand owner, ArrayList runs) {
    super(runs, owner.m_project);
    this.owner = owner;
  }

  @Override
  public String getTaskTitle() {
    return "Generate Bitstream";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Preparing runs...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  /**
   * Launches the bitgen step of every run in one call, with the job count last chosen for a launch.
   */
  @Override
  public void runTask() {
    // Listening starts before the launch so the launch's messages are caught; endTask removes the
    // listener.
    addMsgListener(true);

    Project prj = owner.m_project;
    // Which saved job count is loaded depends on whether several runs launch together.
    int job = CheckpointOption.loadNumJobs(runList.size() > 1);
    String lsfOptions = null;
    // Launches through LSF run as a single job with the LSF options.
    if (ExperimentUtils.isLsfLaunch(runList.size() > 1)) {
      lsfOptions = ExperimentUtils.getLsfRunCmd();
      job = 1;
    }

    String stepModule = "bitgen";
    // Each pass overwrites stepModule, so the last run's bitgen invoke string is used for all
    // runs: runs A then B launch with B's. An empty list keeps "bitgen".
    for (Iterator it = runList.iterator(); it.hasNext();) {
      ExperimentRun run = (ExperimentRun) it.next();
      ExpFlowStep step = run.getStrategyForRun().getBitgenFlowStep();
      stepModule = step.getInvokeStr();
    }
    DesignLoader.launchRuns(prj, runList, job,
        false, stepModule, false, false, prj.getDefaultLaunchDir(),
        false, null, null, null, null, null, lsfOptions, false);
  }

  @Override
  public void endTask(int status) {
    removeMsgListener();
    // Messages go to the project tab's PlanAhead tab after the listener is removed.
    showMessages(owner.projectTab.getPlanAheadTab());
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
