package ui.views.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.ResetStepTask;
import ui.dlg.incremental.RunConfirmDialog;
import ui.dlg.launch.LaunchRunsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.UnsavedChangesGuard;

/**
 * Command for launching the Generate Bitstream command to run bitgen.
 */
public class RunBitgenCommand extends ViewCommand {

  public RunBitgenCommand(ViewContext2 viewContext) {
    super(viewContext);

  }

  @Override
  protected boolean canRun() {
    return canRunBitgen(m_project);
  }

  /**
   * Checks that the project is not locked and that no synthesis, implementation or out-of-context run is running.
   * @param project Project
   * @return true if bitgen can be launched.
   */
  public static boolean canRunBitgen(Project project) {
    ExperimentRun impl = project.getImplRun();
    ExperimentRun syn = impl != null ? impl.getSourceRun() : null;

    if(project.isLocked()) {
      return false;
    }

    if(syn != null && syn.isRunning()) {
      return false;
    }

    if(impl != null && impl.isRunning()) {
      return false;
    }

    // Reads the out-of-context runs from the implementation run when that run
    // exists and out-of-context is enabled.
    if (impl != null && project.isOutOfContextEnabled()) {
      ExperimentRun run = impl;
      //check for out of context run status
      ArrayList<ExperimentRun> oocRuns = run.getOutOfContextRuns(project);
      for (ExperimentRun oocRun : oocRuns) {
        if(oocRun.isRunning()) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public boolean canShow() {
    return !m_project.isClosed() && !HSystem.isSystemViewMode() && !m_project.isBusy() &&
           !m_project.isLocked() && !m_project.isInUse() && !HSystem.isLabtoolsStandaloneMode();
  }

  @Override
  protected void run() {
    if(!projectTab.checkReadOnlyProject()) {
      return;
    }

    // Unsaved changes are confirmed first; the prerequisite check then runs through the runnable.
    new UnsavedChangesGuard(projectTab.getPlanAheadTab()).confirmThenRun("generating bitstream", new RunBitgenSynthesisRunnable(this));
  }

  /**
   * Queues the run, plus its out-of-context children when enabled, and launches bitgen when the
   * task listener reports DONE.
   */
  private void launchRunForResults(ExperimentRun run) {
    //synthesis or implementation do not have implementation results, so run synthesis + oocs right away
    ArrayList<ExperimentRun> runsForImplementation = new ArrayList<>();
    if (run != null) {
      runsForImplementation.add(run);
      //check if implemention is required for out of context modules
      if (m_project.isOutOfContextEnabled() && run.hasOutOfContextChildren()) {
        runsForImplementation.addAll(run.getOutOfContextRuns(m_project));
      }
    }

    // Called with a null run this dereferences it, so callers pass a non-null run.
    ArrayList<ExperimentRun> runsToLaunch = m_project.getExperimentMgr().collectRunsToLaunch(runsForImplementation,
        run.getStrategy(), run.getDirective());
    RunConfirmDialog.confirmRuns(m_mainWindow, m_project, runsToLaunch, true, new RunBitgenTaskListener(this));
  }

  /**
   * Checks the run prerequisites. If needed, this method will launch implementations. It will call launchBitgenTask()
   * on task complete.
   */
  final void checkRunPrerequisites() {
    ExperimentRun impl = m_project.getImplRun();
    ExperimentRun syn = impl != null ? impl.getSourceRun() : null;

    if (syn != null && (!syn.isDone() || syn.isFailed() || syn.isPartiallyDone())) { //there is no synthesis run data
      if (Preferences.getInstance().getPreference("CONFIRM_RERUN_SYNTHESIS", true)) {

        PreferenceConfirmDialog confirmDialog = new PreferenceConfirmDialog(projectTab.getTopLevelFrame(),
            JOptionPane.QUESTION_MESSAGE,
            "There are no implementation results available. OK to launch synthesis and implementation? 'Generate Bitstream' will automatically start when synthesis and implementation completes.",
            "CONFIRM_RERUN_SYNTHESIS",
            "No Implementation Results Available", false, DialogOption.YES_NO_OPTION, ResourceStrings2.RunBitgen_THERE_NO_IMPLEMENTATION_RESULTS);

        confirmDialog.showDialog();
        if (confirmDialog.isCancel()) {
          return;
        }
      }

      // With no synthesis command on the tab this falls through to bitgen without results.
      if (projectTab.findCommand(ActionCommand.RUN_SYNTHESIS) != null) {
        //synthesis or implementation do not have implementation results, so run synthesis + oocs right away
        launchRunForResults(syn);
        return;
      }
    }
    else if (syn != null && syn.isStale()) { //synthesis is out of date
      // The saved answer decides when the prompt is turned off; Yes or No is stored for next time.
      boolean doit = Preferences.getInstance().getPreference("RERUN_OUT_OF_DATE_SYNTHESIS", true);
      if (Preferences.getInstance().getPreference("CONFIRM_RERUN_SYNTHESIS", true)) {

        PreferenceConfirmDialog confirmDialog = new PreferenceConfirmDialog(projectTab.getTopLevelFrame(),
            JOptionPane.QUESTION_MESSAGE,
            "Synthesis is out-of-date. OK to launch synthesis and implementation first? 'Generate Bitstream' will automatically start when synthesis and implementation completes.",
            "CONFIRM_RERUN_SYNTHESIS",
            "Synthesis is Out-of-date", false, DialogOption.YES_NO_CANCEL_OPTION, ResourceStrings2.RunBitgen_SYNTHESIS_OUT_OF_DATE_OK_TO_LAUNCH);

        confirmDialog.showDialog();
        if (confirmDialog.isCancel()) {
          return;
        }
        Preferences.getInstance().setPreference("RERUN_OUT_OF_DATE_SYNTHESIS",
            doit = confirmDialog.isYes());
      }

      // Declining the rerun goes on to generate from the stale synthesis results.
      if (doit) {
        if (projectTab.findCommand(ActionCommand.RUN_SYNTHESIS) != null) {
          //synthesis or implementation do not have implementation results, so run synthesis + oocs right away
          launchRunForResults(syn);
        }
        return;
      }
    }
    else if (impl != null && !impl.hasImplementationResults()) { //implementation is not done
      if (Preferences.getInstance().getPreference("CONFIRM_RERUN_IMPLEMENTATION", true)) {

        PreferenceConfirmDialog confirmDialog = new PreferenceConfirmDialog(projectTab.getTopLevelFrame(),
            JOptionPane.QUESTION_MESSAGE,
            "There are no implementation results available. OK to launch implementation? 'Generate Bitstream' will automatically start when implementation completes.",
            "CONFIRM_RERUN_IMPLEMENTATION",
            "No Implementation Results Available", false, DialogOption.YES_NO_OPTION, ResourceStrings2.RunBitgen_THERE_NO_IMPLEMENTATION_RESULTS_AVAILABLE);

        confirmDialog.showDialog();
        if (confirmDialog.isCancel()) {
          return;
        }
      }

      if (!impl.isDone() || impl.isStale()) {
        //implementation is not done or is out-of-date
        launchRunForResults(impl);
        return;
      }
      else if (impl.isPartiallyDone()) {
        //implementation is incomplete
        launchRunForResults(impl);
        return;
      }
      else if (impl.isFailed()) { //no implementation results
        if (impl.getLastFailure() != null) {
          List<ExperimentRun> runs = Collections.singletonList(impl);
          ResetStepTask.showResetDialog(m_mainWindow.getTopLevelAncestor(), m_project, runs, false, null);
        }
      }
    }
    else if (impl != null && impl.isStale()) { //implementation is out of date
      boolean doit = Preferences.getInstance().getPreference("RERUN_OUT_OF_DATE_IMPLEMENTATION", true);
      if (Preferences.getInstance().getPreference("CONFIRM_RERUN_IMPLEMENTATION", true)) {

        PreferenceConfirmDialog confirmDialog = new PreferenceConfirmDialog(projectTab.getTopLevelFrame(),
            JOptionPane.QUESTION_MESSAGE,
            "Implementation is out-of-date. OK to launch implementation first? 'Generate Bitstream' will automatically start when implementation completes.",
            "CONFIRM_RERUN_IMPLEMENTATION",
            "Implementation is Out-of-date", false, DialogOption.YES_NO_CANCEL_OPTION, ResourceStrings2.RunBitgen_IMPLEMENTATION_OUT_OF_DATE_OK);

        confirmDialog.showDialog();
        if (confirmDialog.isCancel()) {
          return;
        }
        Preferences.getInstance().setPreference("RERUN_OUT_OF_DATE_IMPLEMENTATION",
            doit = confirmDialog.isYes());
      }

      if (doit) {
        launchRunForResults(impl);
        return;
      }
    }
    else if (impl != null && impl.hasNetlistFile()) {
      // A bitstream that is already current asks for confirmation; a stale one regenerates
      // silently.
      if (!impl.isStale()) { //confirm the run if the implementation is not out of date
        if (MessageDialogs.showConfirmDialog(projectTab.getTopLevelFrame(), "Bitstream generation has already completed and is up-to-date. Re-run anyway?", "Generate Bitstream",
            JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
          return; //no re-start
        }
      }
    }

    launchBitgenTask();
  }

  /**
   * Launches a new GenerateBitstreamTask.
   */
  final void launchBitgenTask() {
    // Pending runs to launch require confirmation through the launch dialog first.
    if(m_project.getExperimentMgr().shouldShowEditOptions()) {
      LaunchRunsDialog dialog = new LaunchRunsDialog(projectTab, m_project.getImplRun(), false, true);
      dialog.showDialog();

      // Check the user canceled
      if(dialog.isCancel()) return;
    }

    ArrayList<ExperimentRun> runs = new ArrayList<>();

    runs.add(m_project.getImplRun());

    // Does not start while another long task is running.
    if (HSystem.checkLongTaskRunning(projectTab.getTopLevelFrame())) {
      return;
    }
    GenerateBitstreamTask runTask = new GenerateBitstreamTask(this, runs);
    TaskDialog runTaskDialog = new TaskDialog(projectTab.getTopLevelFrame(), runTask);
    runTaskDialog.startLongTask();
  }

  @Override
  public String getHandlerName() {
    return "RunBitgen";
  }
}
