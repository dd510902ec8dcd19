/*
 * Rebuilds the selected core's configuration as a background task, either from a named preset or
 * from the user configuration loader. It then rebuilds the dialog's core card by running the given
 * CreateConfigurationTask inside its own runTask and endTask. MultiCoreCustomizeDialog.applyPreset
 * creates it after re-running init. When the task ends, it restores the OK button's earlier
 * enabled state and shows any non-empty preset result in an ErrorsDialog.
 */
package ui.data.coregen.businterface;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.editor.UserPresetLoader;
import ui.dlg.ip.ErrorsDialog;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class ApplyConfigurationTask extends BackgroundTask {
  ApplyConfigurationTask(MultiCoreCustomizeDialog dialog, Boolean isPreset, CoreGenModule selectedCore, String preset, UserPresetLoader configPanel, CreateConfigurationTask configTask, boolean oldOkEnabled) {
    super();
    this.dialog = dialog;
    this.isPreset = isPreset;
    this.core = selectedCore;
    this.presetName = preset;
    this.configurer = configPanel;
    this.refreshTask = configTask;
    this.okWasEnabled = oldOkEnabled;
  }

  @Override
  public String getTaskTitle() {
    return "Apply Configuration";
  }

  @Override
  public String getTaskInitialMessage() {
    if (this.isPreset) {
      return "Applying Preset Configuration on IP...";
    }
    else {
      return "Applying User Configuration on IP...";
    }
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    StringVector errs = this.dialog.customizerModel.getInitializationErrors();
    String text;
    if (this.isPreset) {
      // The IP component name parameter's value is read before reinitialize and written back
      // afterwards, so it survives the reinitialization.
      text = this.core.getCustomizer().getIPComponentName();
      String currentValue = this.core.getCustomizer().getParamValue(text);
      this.core.reinitialize(errs, new TaskStatus("Applying Preset Configuration on IP..."));
      this.core.getCustomizer().getComponent().getUserParam(text).setCurrentValue(currentValue);
      // The returned text is kept as resultMessage, and endTask treats any non-empty value as a
      // message to show.
      this.resultMessage = this.core.getCustomizer().setCurrentPreset(this.presetName);
    }
    else {
      this.core.reinitialize(errs, new TaskStatus("Applying User Configuration on IP..."));
      // The preset name is not an error, so it is not kept as the result message.
      this.configurer.getPresetName(this.core);
    }

    // The core map is emptied before the refresh task runs, since that task's endTask puts the
    // rebuilt core back under its name.
    this.dialog.coresByName.clear();
    this.refreshTask.runTask();
  }

  @Override
  public void endTask(int taskResult) {
    this.refreshTask.endTask(0);
    this.dialog.setOkEnabled(this.okWasEnabled);
    // In robot mode the robot is released only when OK ends up enabled.
    if (this.okWasEnabled && HSystem.isRobotRunningMode()) {
      HSystem.setRobotShouldWait(false);
    }

    if (!this.resultMessage.isEmpty()) {
      StringVector errs = new StringVector();
      errs.pushBack(this.resultMessage);
      ErrorsDialog errDlg = new ErrorsDialog(this.dialog, errs, "applying a Preset " + this.presetName + " to ");
      errDlg.setCheckBackgroundProgressBar(false);
      errDlg.showDialog();
    }

  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  /**
   * Empty means there is nothing to show; only the preset path sets it.
   */
  private String resultMessage = "";
  final Boolean isPreset;
  final CoreGenModule core;
  final String presetName;
  final UserPresetLoader configurer;
  final CreateConfigurationTask refreshTask;
  final boolean okWasEnabled;
  final MultiCoreCustomizeDialog dialog;
}
