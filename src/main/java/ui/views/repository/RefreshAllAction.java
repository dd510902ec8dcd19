/*
 * Refreshes all IP repositories of the context's project by running a RefreshAllIPReposTask inside
 * a TaskDialog as a long task. It does nothing while a background progress bar is active.
 */
package ui.views.repository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.ipmgmt.tasks.RefreshAllIPReposTask;

class RefreshAllAction extends AbstractAction {
  final ViewContext2 project;

  RefreshAllAction(String string, Icon smallIcon, ViewContext2 project) {
    super(string, smallIcon);
    this.project = project;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (project.checkBackgroundProgressBar())
      return;

    if (project.checkBackgroundProgressBar())
      return;

    // The true argument is the task's writeLogs flag.
    RefreshAllIPReposTask refreshTask = new RefreshAllIPReposTask(project, true);
    TaskDialog refreshRepoDialog = new TaskDialog(project.getTopLevelFrame(), refreshTask);
    refreshRepoDialog.startLongTask();
  }
}
