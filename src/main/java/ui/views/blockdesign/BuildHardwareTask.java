/*
 * Background task that builds hardware for the system chosen in the dialog by running a Tcl build
 * command on the system file's absolute path. The command runs between a start and a finish of a
 * source command, and the task cannot be cancelled.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;

class BuildHardwareTask extends BackgroundTask {

  final BuildHardwareDialog dialog;

  BuildHardwareTask(BuildHardwareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public String getTaskTitle() {
    return "Build Hardware";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Building hardware...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    super.runTask();
    CommandsProcessor.sharedInstance().startSourceCommand();
    // Braces make the path one Tcl word, so spaces in it stay intact.
    String command = "vsi_build_hardware {" +
                     ((SourceFile)dialog.systemCombo.getSelectedItem()).getFile().getAbsolutePath() + "}";
    CommandsProcessor.sharedInstance().execTclCommand(command);
  }

  @Override
  public void endTask(int exitCode) {
    // Closes the source command opened in runTask before the base end handling.
    CommandsProcessor.sharedInstance().finishSourceCommand();
    super.endTask(exitCode);
  }
}
