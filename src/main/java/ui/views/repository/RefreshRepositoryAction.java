/*
 * Refreshes a single IP repository, given by its path, through a RefreshIPRepoTask run as a long
 * task in a TaskDialog. It does nothing when no repository is bound or a background progress bar
 * is active.
 */
package ui.views.repository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IPRepository;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.ipmgmt.tasks.RefreshIPRepoTask;

class RefreshRepositoryAction extends AbstractAction {
  final IPRepository repository;
  final ViewContext2 project;

  RefreshRepositoryAction(String string, IPRepository repository, ViewContext2 project) {
    super(string);
    this.repository = repository;
    this.project = project;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Holds when the action was built without a selected repository; the action then silently does
    // nothing.
    if (repository == null)
      return;

    if (project.checkBackgroundProgressBar())
      return;

    RefreshIPRepoTask refreshTask = new RefreshIPRepoTask(project, repository.getRepositoryPath());
    TaskDialog refreshRepoDialog = new TaskDialog(project.getTopLevelFrame(), refreshTask);
    refreshRepoDialog.startLongTask();
  }
}
