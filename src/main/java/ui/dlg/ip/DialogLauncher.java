/*
 * Opens the recustomization flow for a core module. It picks a task and a progress dialog from
 * three things: whether the module has IP data, whether that data supports script customization,
 * and whether the application runs in start-IP GUI mode. The launch mode flag set beforehand is
 * passed to the core and wizard tasks. The public showSettings simply forwards to openSettings.
 */
package ui.dlg.ip;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ipcustomize.ExistingIpWizardTask;
import ui.views.ipcustomize.ReCustomizeCoreTask;
import ui.views.ipcustomize.RecustomizeIpTask;

public class DialogLauncher {
  private final ViewContext2 parentView;
  private boolean launchMode;
  
  public DialogLauncher(ViewContext2 parentView) {
    this.parentView = parentView;
    this.launchMode = false;
  }
  
  public void setLaunchMode(boolean launchMode) {
    this.launchMode = launchMode;
  }
  
  private void openSettings(CoreGenModule module, Runnable onCloseAction) {
    
    // Without IP data the task gets a null summary, and in start-IP GUI mode this branch does
    // nothing.
    if (module.getIPData() == null) {
      if (!HSystem.isStartIPGuiMode()) {
        ReCustomizeCoreTask task = new ReCustomizeCoreTask(parentView, null, onCloseAction, module, launchMode);
        ProgressDialogPlain dialog = new ProgressDialogPlain(this, parentView.getTopLevelFrame(), task);
        dialog.setTask(task);
        dialog.startLongTask();
      }
    } else {
      IpDataSummary summary = new IpDataSummary(module.getIPData());
      // Script-capable IP goes through RecustomizeIpTask, which takes no launch mode; this branch
      // also does nothing in start-IP GUI mode.
      if (module.getIPData().supportsRdiScriptCustomization()) {
        if (!HSystem.isStartIPGuiMode()) {
          RecustomizeIpTask task = new RecustomizeIpTask(parentView, summary, onCloseAction, module);
          ProgressDialogWithData dialog = new ProgressDialogWithData(this, parentView.getTopLevelFrame(), task);
          dialog.setTask(task);
          dialog.startLongTask();
        }
      } else {
        if (!HSystem.isStartIPGuiMode()) {
          ReCustomizeCoreTask task = new ReCustomizeCoreTask(parentView, summary, onCloseAction, module, launchMode);
          ProgressDialogLsf dialog = new ProgressDialogLsf(this, parentView.getTopLevelFrame(), task);
          dialog.setTask(task);
          dialog.startLongTask();
        } else {
          ExistingIpWizardTask task = new ExistingIpWizardTask(parentView, summary, onCloseAction, module, launchMode);
          new TaskDialog(parentView.getTopLevelFrame(), task).startLongTask();
        }
      }
    }
  }
  
  
  public void showSettings(CoreGenModule coreModule, Runnable onCloseAction) {
    openSettings(coreModule, onCloseAction);
  }

}
