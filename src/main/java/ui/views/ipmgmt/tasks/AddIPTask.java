/*
 * Background job that adds one named IP to a repository path of a project. It is titled "Add IP"
 * and cannot be cancelled. The constructor only stores its values, runTask runs the base step and
 * then the repository command, and endTask does nothing beyond the base.
 */
package ui.views.ipmgmt.tasks;

import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class AddIPTask extends BackgroundTask {

  private final String ipName;
  private final String repoPath;
  private Project m_project;
  
  public AddIPTask(ViewContext2 tab, String path, String name, Project project) {
    super(tab);
    ipName = name;
    repoPath = path;
    m_project = project;
  }

  @Override
  public String getTaskTitle() {
    return "Add IP";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Adding IP (" + ipName + ")...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    super.runTask();
    // The command takes the project, then the name, then the path, while the constructor takes the
    // path before the name.
    DesignCommands.addIPtoRepo(m_project, ipName, repoPath) ;
  }
  
  @Override
  public void endTask(int status) {
    super.endTask(status);
  }

  
}
