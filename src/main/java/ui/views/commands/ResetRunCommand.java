/*
 * Resets either the current synthesis run or the implementation run, depending on the flag passed
 * at construction. getTargetRun picks the run, and canRun requires that it exists and allows a
 * reset. run wraps the run in a one-element list for a DeleteRunsDialog with the RESET action.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.RunAction;
import ui.frmwork.Command;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ResetRunCommand extends ViewCommand {

  /**
   * True targets the current experiment run; false targets the implementation run.
   */
  private boolean synthesis;

  public ResetRunCommand(ViewContext2 viewContext, boolean synthesis) {
    super(viewContext);
    this.synthesis = synthesis;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean canRun() {
    return getTargetRun() != null && getTargetRun().canReset();
  }

  @Override
  public boolean canShow() {
    // A synthesis instance is shown only if the project supports synthesis; an implementation
    // instance is always shown.
    return synthesis && m_project.supportsSynthesis() ||
        !synthesis;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void run() {
    // The dialog opens only when checkReadOnlyProject returns true.
    if (projectTab.checkReadOnlyProject()) {
      ArrayList<ExperimentRun> targetRuns = new ArrayList<>();
      ExperimentRun targetRun = getTargetRun();
      if (targetRun != null) {
        targetRuns.add(targetRun);
        new DeleteRunsDialog(projectTab, RunAction.RESET, targetRuns).showDialog();
      }
    }
  }

  private ExperimentRun getTargetRun() {
    if (synthesis && m_project.getCurrentExperimentRun() != null) {
      return m_project.getCurrentExperimentRun();
    }
    if (!synthesis && m_project.getImplRun() != null) {
      return m_project.getImplRun();
    }
    return null;
  }

  @Override
  public void runCommandForTab(Command command, DesignTask forTask) {
    // Ignores the command and task arguments and runs only if canRunCommand allows it.
    if (canRunCommand()) {
      runCommand();
    }
  }

  @Override
  public String getHandlerName() {
    return "ResetRun";
  }
}
