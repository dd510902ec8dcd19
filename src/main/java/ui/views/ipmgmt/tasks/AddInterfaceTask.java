/*
 * Background job that adds one named interface to a repository path of a project. It cannot be
 * cancelled, and its start message names the interface. runTask runs the base step before
 * DesignCommands.addInterfacetoRepo, and endTask only delegates to the base class.
 */
package ui.views.ipmgmt.tasks;

import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class AddInterfaceTask extends BackgroundTask {

  private final String interfaceName;
  private final String repoPath;
  private Project m_project;
  
  public AddInterfaceTask(ViewContext2 tab, String path, String name, Project project) {
    super(tab);
    interfaceName = name;
    repoPath = path;
    m_project = project;
  }

  @Override
  public String getTaskTitle() {
    return "Add Interface";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Adding Interface (" + interfaceName + ")...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    super.runTask();
    // The command takes the name before the path, which is the reverse of the constructor's order.
    DesignCommands.addInterfacetoRepo(m_project, interfaceName, repoPath) ;
  }
  
  @Override
  public void endTask(int status) {
    super.endTask(status);
  }

  
}
