/*
 * Background task that applies the choices made in its owning dialog. Checked sources get
 * synthesized-checkpoint generation turned on, and unchecked sources needing confirmation get it
 * turned off. When the task ends, the owner's close action runs once.
 */
package ui.dlg.ip;

import ui.cmd.DesignCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class OocSettingsTask extends BackgroundTask {

  final OutOfContextDialog owner;

  OocSettingsTask(OutOfContextDialog owner, ViewContext2 viewContext)
  {
    super(viewContext);
    this.owner = owner;
  }

  public String getUserPreference() {
    return "SHOW_CW_MSG_DIALOG_GENERATE";
  }

  public String getTaskTitle() {
    return "IP Out-of-Context Options";
  }

  public String getTaskInitialMessage() {
    return "Settings IP out-of-context options...";
  }

  public void runTask() {
    super.runTask();

    DesignCommands.setGenerateSynthCheckpoint(owner.parentView.getProject(), owner.getCheckedSources(), true);
    DesignCommands.setGenerateSynthCheckpoint(owner.parentView.getProject(), owner.getUncheckedNeedingConfirm(), false);
  }

  public void endTask(int ret) {
    super.endTask(ret);
    if (owner.onCloseAction != null) {
      owner.onCloseAction.run();
      // Cleared after running so a second endTask does not repeat it.
      owner.onCloseAction = null;
    }
  }
  
}
