/*
 * Reloads one IP repository of a project and cannot be cancelled. The project is read from the tab
 * when the task is built, not when it runs. runTask always runs the base step, then returns
 * without reloading when Strings.isValid rejects the stored path.
 */
package ui.views.ipmgmt.tasks;

import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class RefreshIPRepoTask extends BackgroundTask {

  private final String repoPath;
  private Project m_project;
  
  public RefreshIPRepoTask(ViewContext2 tab, String path) {
    m_project = tab.getProject();
    repoPath = path;
  }

  @Override
  public String getTaskTitle() {
    return "Refresh IP Repository";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Refreshing IP repository (" + repoPath + ")...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    super.runTask();
    if (!Strings.isValid(repoPath)) {
      return;
    }   
    DesignCommands.reloadIPRepository(m_project, repoPath) ;
  }

  @Override
  public boolean showProgressBarImmediately() { return false; }
  
  
}
