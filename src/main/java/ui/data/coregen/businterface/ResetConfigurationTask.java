/*
 * Runs as the background task behind resetConfiguration. It empties the dialog's core map and runs
 * the given single-core CreateConfigurationTask inside its own runTask and endTask. At the end it
 * restores the saved OK state, re-enables the switch button if one was given, and lays out the
 * dialog again. It cannot be cancelled.
 */
package ui.data.coregen.businterface;

import ui.utils.swing.button.ResourceButton;
import ui.views.messages.BackgroundTask;

class ResetConfigurationTask extends BackgroundTask {
  ResetConfigurationTask(MultiCoreCustomizeDialog dialog, CreateConfigurationTask configTask, boolean oldOkEnabled, ResourceButton switchButton) {
    super();
    this.dialog = dialog;
    this.creationTask = configTask;
    this.okWasEnabled = oldOkEnabled;
    this.switchButton = switchButton;
  }

  @Override
  public String getTaskTitle() {
    return "Reset Configuration";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Resetting the Configuration of IP...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // The map is cleared first so the creation task's endTask starts from an empty map.
    this.dialog.coresByName.clear();
    this.creationTask.runTask();
  }

  @Override
  public void endTask(int taskResult) {
    this.creationTask.endTask(0);
    this.dialog.setOkEnabled(this.okWasEnabled);
    if (this.switchButton != null) {
      this.switchButton.setEnabled(true);
    }

    this.dialog.validate();
    this.dialog.repaint();
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  final CreateConfigurationTask creationTask;
  final boolean okWasEnabled;
  final ResourceButton switchButton;
  final MultiCoreCustomizeDialog dialog;
}
