/*
 * Launches the project's implementation run after a chain of checks, any of which can stop it. The
 * checks are a read-only project check, a clock-domain dialog for synthesized designs with debug
 * cores, a partition-configuration check for partial-reconfiguration projects, and confirmation of
 * stale parent runs. The launch then happens either directly through RunAction.run or after a
 * ResetOrDeleteRunsTask dialog that first handles failed or stale prerequisite runs. run() sets
 * the inherited run field, which the later steps read.
 */
package ui.views.flow;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.dlg.clockdomain.ClockDomainFrame;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndListener;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class RunImplementationCommand extends RunAction {

  /**
   * Reset to false at the start of every run(). synthLaunched is set only when confirmStaleRuns
   * returns something other than -1 or 2.
   */
  private boolean promptShown;
  private boolean synthLaunched;

  public RunImplementationCommand(ViewContext2 context) {
    super(context);
  }

  /**
   * After the base checks, a pending synthesis allows a launch even when there is no current run.
   * Otherwise there must be a current experiment run that is not running.
   */
  @Override
  protected boolean canRun() {
    if (!super.canRun())
      return false;
    if (m_project.isLocked() || m_project.isBuilding())
      return false;
    if (m_project.isSynthesisPending())
      return true;
    ExperimentRun synth = m_project.getCurrentExperimentRun();
    return synth != null && !synth.isRunning();
  }

  @Override
  public boolean canShow() {
    return !m_project.isLocked() && !m_project.isReadOnly() && !m_project.isBuilding() && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode();
  }

  /**
   * A null list counts as empty and launches at once. A non-empty list opens the reset/delete
   * dialog, and the listener launches once that task ends, whatever its code.
   * RunImplementationCommand.super.run() calls RunAction.run, so this launch skips the prompts in
   * the overridden run().
   */
  private void runWithPrerequisites( ArrayList morePrereqs) {
    if( projectTab.checkBackgroundProgressBar())
      return;

    TaskEndListener taskEndListener = new TaskEndListener() {
      @Override
      public void endTask(int code) {
        RunImplementationCommand.super.run();
      }
    };
    if (morePrereqs == null)
      morePrereqs = new ArrayList();
    if (morePrereqs.size() > 0)
      ResetOrDeleteRunsTask.showTaskDialog(m_mainWindow, m_project, morePrereqs, true,
          taskEndListener);
    else
      super.run();
  }

  /**
   * Writes the inherited suppressPrompt flag.
   */
  public void setSkipPrompt(boolean value) {
    suppressPrompt = value;
  }

  /**
   * Add qualifiers for purpose of implementation launch
   */
  @Override
  public void run() {
    if( !projectTab.checkReadOnlyProject())
      return;
    run = m_project.getImplRun();

    if (run == null)
      return;
    promptShown = false;
    Design design = projectTab.getDesign();
    // The clock-domain dialog appears only for a non-empty, synthesized design whose netlist has
    // debug cores. Cancelling it aborts the launch.
    if (design.isEmpty() || !design.isSynthesized() ||
        !projectTab.getProject().getDebugCoreMgr( projectTab.getNetlist()).hasDebugCores( projectTab.getNetlist())) {
      // next step
    }
    else {
      ClockDomainFrame dlg = new ClockDomainFrame(
          projectTab, "Launch Implementation Run",
          1);
      dlg.showDialog();
      if( !dlg.isOK())
        return;
    }

   if( !checkPartitionConfigs())
     return;


    // Without synthesis there are no parent runs to confirm, so the launch goes ahead directly.
    if (!m_project.hasSynthesis()) {
      super.run();
      return;
    }

    // This local run shadows the field: the local is the current experiment run, checked with
    // isDone, while this.run is the implementation run.
    ExperimentRun run = m_project.getCurrentExperimentRun();
    // A launchMode of 2 cancels. A value of 0 adds stale parent runs to the failed ones as
    // prerequisites; any other value adds only failed parents.
    int launchMode = m_project.getExperimentMgr().confirmStaleRuns(
        projectTab, this.run);
    if (launchMode == 2)
      return;
    if (launchMode != -1)
      synthLaunched = true;
    ArrayList prereqs = m_project.getExperimentMgr().mergeRuns(null,
        this.run.getFailedParentRuns(),
        launchMode == 0 ? this.run.getStaleParentRuns()
            : null);
    // If the current run is not done, the user is asked to run synthesis first. Only OK (0)
    // launches; cancel does nothing.
    if (!run.isDone()) {
      if (MessageDialogs.showOptionDialog(
          projectTab.getTopLevelFrame(),
          "There is no netlist available. OK to launch synthesis first? Implementation will automatically start when synthesis completes.",
          "Missing Synthesis Results", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == 0)
        runWithPrerequisites( prereqs);
    } else if (prereqs != null) {
      // With mode 0 and prerequisites, the launch is posted to the Swing event queue, but only
      // when a RUN_SYNTHESIS command exists. Otherwise nothing is launched.
      if (launchMode == 0) {
        if (projectTab.findCommand(ActionCommand.RUN_SYNTHESIS) != null) {
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              runWithPrerequisites( prereqs);
            }
          });
        }
      } else
        runWithPrerequisites( prereqs);
    } else
      runWithPrerequisites( prereqs);
  }

  @Override
  public String getHandlerName() {
    return "RunImplementation";
  }

  /**
   * The implementation run always comes first. When partial reconfiguration is enabled and this is
   * a partial-reconfiguration project, its child runs are appended.
   */
  @Override
  protected ArrayList getRunsToLaunch() {
    ArrayList targets = new ArrayList();
    targets.add( getRun());
    if( ProjectSettings.isPRFlowEnabled() && m_project.isPrFlowProject())
      targets.addAll( getRun().getChildRuns( m_project));
    return targets;
  }

  /**
   * Only partial-reconfiguration projects are checked. The first child implementation run without
   * a valid configuration shows a message and blocks the launch.
   */
  private boolean checkPartitionConfigs() {
    if( !m_project.isPrFlowProject())
      return true;

    // The raw list from getRunsToLaunch is cast; its elements come from getRun and getChildRuns.
    ArrayList<ExperimentRun> targetRuns = (ArrayList<ExperimentRun>)getRunsToLaunch();
    for( ExperimentRun run : targetRuns) {
      if( run.getExpInfo().isChildImplRun()) {
        if( run.getExpInfo() != null && !Strings.isValid( run.getExpInfo().getConfiguration())) {
          String reason =
            "Configuration is not set to implementation run. Use " +
                ActionCommand.PARTIAL_RECONFIGURATION_WIZARD.getShortName( true) + " to attach configurations.";
          MessageDialogs.showMessage( projectTab.getTopLevelFrame(), reason, "Invalid Partition Configuration", JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
      }
    }
    return true;
  }

  @Override
  protected ExperimentRun getRun() {
    return m_project.getImplRun();
  }

  @Override
  protected String getTaskName() {
    return "Implementation";
  }


}
