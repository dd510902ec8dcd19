/*
 * Removes the panel's app through TclAppUtils as a background task, then fires a framework event
 * that carries the app name.
 */
package ui.dlg.app;

import ui.PlanAhead;
import ui.data.tclapp.TclAppUtils;
import ui.frmwork.event.FrameworkEvent;
import ui.views.messages.BackgroundTask;

class UninstallTask extends BackgroundTask
{
  @Override
  public String getTaskTitle()
  {
    return "Uninstall";
  }

  @Override
  public String getTaskInitialMessage()
  {
    return "Uninstalling...";
  }

  @Override
  public void runTask()
  {
    // The name is read when the task runs, so the task uninstalls whatever app the panel shows at
    // that moment.
    TclAppUtils.uninstallApp(panel.appName);
  }

  /**
   * The event is fired whatever status is passed in, because the status is not checked.
   */
  @Override
  public void endTask(final int status)
  {
    // notify listeners that the app was removed
    final FrameworkEvent evt = new FrameworkEvent(
        291,
        this, panel.appName);
    PlanAhead.sharedInstance().fireEvent(
                                            evt);
  }

  UninstallTask(final AppDetailPanel panel)
  {
    this.panel = panel;
  }

  final AppDetailPanel panel;
}
