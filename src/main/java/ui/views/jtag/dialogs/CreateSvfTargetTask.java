/*
 * Runs SVF target creation for CreateSvfTargetDialog as a background task. runTask creates and
 * opens the target and, when an SVF path was given, rebuilds the parsed device chain on it.
 * endTask imports the dialog's parsed operation lines into the new target's operations panel, but
 * only when the status is DONE and lines exist.
 */
package ui.views.jtag.dialogs;

import ui.data.common.TaskStatus;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CreateSvfTargetTask extends BackgroundTask {

  final CreateSvfTargetDialog dialog;
  final String targetName;
  final HwTarget copyFrom;
  final String svfPath;
  
  CreateSvfTargetTask(CreateSvfTargetDialog dialog, PlanAheadTab tab, String targetName, HwTarget copyFrom, String svfPath) {
    super(tab);
    this.dialog = dialog;
    this.targetName = targetName;
    this.copyFrom = copyFrom;
    this.svfPath = svfPath;
  }

  @Override
  public String getTaskTitle() {
    return "Create SVF Target";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Creating target";
  }

  @Override
  public void runTask() {
    super.runTask();
    dialog.createTarget(targetName, copyFrom);
    
    // The new target is found again by name once createTarget has run.
    HwTarget newTarget = LabTools.findTargetByName(targetName);
    if (svfPath != null && svfPath.length() > 0) {
      dialog.addDeviceChain(newTarget);
    }
  }

  @Override
  public void endTask(int status) {
    super.endTask(status);
    
    if (status == TaskStatus.DONE) {
      if (dialog.svfCommands.size() > 0) {
        // Add these commands to the new target
        dialog.projectView.getViewManager().findTargetView(LabTools.findTargetByName(targetName)).getOperationsPanel().importScript(dialog.svfCommands);
      }
    }
  }
}
