/*
 * Task used when no project tab exists. It clears the diskless project, then, once it ends,
 * focuses an open view of the file or starts an OpenIpXactFileTask. It cannot be cancelled and
 * shows an indeterminate progress bar at once.
 */
package ui.views.ippackager;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.project.Project;

class OpenIpXactTask implements Task
{
  final String filePath;
  final OpenIpXactCommand openCommand;

  OpenIpXactTask(OpenIpXactCommand openCommand, String filePath)
  {
    this.openCommand = openCommand;
    this.filePath = filePath;
  }

  public String getTaskTitle() {
    return ActionCommand.PACKAGER_OPEN_IPXACT_FILE.getShortName(true);
  }

  public String getTaskInitialMessage() {
    return "Opening IP-XACT file...";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    Project.clearDisklessProject();
  }

  /**
   * exitStatus is ignored; the follow-up goes through invokeLater so the window and dialog work
   * runs on the Swing event thread.
   */
  public void endTask(int exitStatus) {
    Runnable doActivation = new Runnable()
    {
      public void run() {
        // The command's tab is read only now, after clearing, and falls back to the first active
        // project tab.
        if (openCommand.projectTab == null)
          openCommand.projectTab = PlanAhead.sharedInstance().getFirstActiveProjectTab();
        if (!OpenIpXactCommand.activateOpenFile(openCommand.m_project, new File(OpenIpXactTask.this.filePath))) {
          TaskDialog dialog = new TaskDialog(openCommand.m_mainWindow.getFrame(), new OpenIpXactFileTask(openCommand.projectTab, OpenIpXactTask.this.filePath));
          dialog.show();
        }
      }
    };
    SwingUtilities.invokeLater(doActivation);
  }

  public boolean isIndeterminate()
  {
    return true;
  }

  public boolean showProgressBarImmediately()
  {
    return true;
  }
}
