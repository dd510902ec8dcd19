/*
 * Background job behind SaveConstraintsAsDialog. runTask saves the constraints under the new set
 * name, taking the optional file from the dialog's panel. Unless the task failed, endTask applies
 * the new set to the project's runs when Make active was ticked. It cannot be cancelled and shows
 * an indeterminate progress bar at once.
 */
package ui.dlg.constraints2;

import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class SaveConstraintsTask extends BackgroundTask
{
  final String constraintsName;
  final SaveConstraintsAsDialog dialog;

  SaveConstraintsTask(SaveConstraintsAsDialog dialog, PlanAheadTab planAheadTab, String constraintsName)
  {
    super(planAheadTab);
    this.dialog = dialog;
    this.constraintsName = constraintsName;
  }
  
  @Override
  public String getTaskTitle() {
    return ActionCommand.SAVE_DESIGN_AS.getShortName(true);
  }

  @Override
  public String getTaskInitialMessage() {
    return "Saving constraints...";
  }

  @Override
  public boolean canCancelTask() { return false; }

  @Override
  public void runTask() {
    super.runTask();

    String filename = dialog.filePanel.getFileName(false);
    String loc = null;
    // Without a file name, both filename and loc stay null. With Local to Project, the panel's
    // file has no parent, so loc is null too.
    if (Strings.isValid(filename))
    { loc = dialog.filePanel.getFile().getParent(); }

    ConstraintActions.saveConstraintsAs(dialog.projectView.getDesign(), constraintsName, loc, filename);
  }

  @Override
  public void endTask(int code) {
    super.endTask(code);

    if (code != TaskStatus.FAILED)
    {
      if (!dialog.makeActiveCheckBox.isSelected()) return;

      Project project = dialog.projectView.getProject();
      DesignGroup group = project.getDesignMgr().getFileSet(constraintsName);
      if (group == null) return;

      // An RTL project goes through applyChangesToRuns. Otherwise only the sim experiment run is
      // passed to applyChangesToRun.
      if (project.isRtlDesign())
      { DesignLoader.applyChangesToRuns(project, null, null, null, null, group, null, true, false); }
      else
      { DesignLoader.applyChangesToRun(project, project.getSimExperimentRun(), null, null, null, null, group, null, true, false); }
    }
    
  }

  @Override
  public boolean isIndeterminate() { return true; }

  @Override
  public boolean showProgressBarImmediately() { return true; }
}
