/*
 * Progress dialog for a recustomization task started by DialogLauncher. Its cancel asks the global
 * task status to cancel and shows a wait message, instead of closing at once.
 */
package ui.dlg.ip;

import java.awt.Component;

import ui.CommandsProcessor;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class ProgressDialogLsf extends TaskDialog {
  final DialogLauncher owner;

  ProgressDialogLsf(DialogLauncher owner, Component parent, Task task) {
    super(parent, task);
    this.owner = owner;
  }

  public void onCancel() {
      CommandsProcessor.getTaskStatus().requestCancel("Cancelling please wait...");
  }
}
