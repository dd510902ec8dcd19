/*
 * Background task that opens one IP-XACT file through ProjectCommands after the base task setup,
 * and shows its progress bar at once. OpenIpXactCommand and OpenIpXactTask create it when no open
 * view of the file is found.
 */
package ui.views.ippackager;

import ui.data.coregen.ProjectCommands;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class OpenIpXactFileTask extends BackgroundTask
{
  private final String filePath;

  public OpenIpXactFileTask(ViewContext2 projectTab, String filePath)
  {
    super(projectTab);
    this.filePath = filePath;
  }

  public String getUserPreference()
  {
    return "SHOW_CW_MSG_DIALOG_PACKAGE_IP";
  }

  public String getTaskTitle() {
    return ActionCommand.PACKAGER_OPEN_IPXACT_FILE.getShortName(true);
  }

  public String getTaskInitialMessage() {
    return "Opening IP-XACT file...";
  }

  public void runTask() {
    super.runTask();
    ProjectCommands.openIpxactFile(this.filePath);
  }

  public boolean showProgressBarImmediately()
  {
    return true;
  }
}
