/*
 * Background task that adds the collected files to the project's active design group through
 * DesignCommands.addSource. It cannot be cancelled and reports indeterminate progress.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class AddToProjectTask implements Task {
  final ArrayList files;
  final AddToProjectAction action;

  AddToProjectTask(final AddToProjectAction action, final ArrayList files) {
    this.action = action;
    this.files = files;
  }

  public String getTaskTitle() {
    return ActionCommand.ADD_TO_PROJECT.getShortName(true);
  }

  public String getTaskInitialMessage() {
    return "Adding files. Please wait...";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    DesignGroup project2 = this.action.m_project.getDesignMgr().getActiveGroup();
    // With no active design group, nothing is added and the task simply ends.
    if (project2 != null) {
      DesignCommands.addSource(this.action.m_project, project2, this.files, false, false);
    }
  }

  /**
   * Nothing is done after the task finishes.
   */
  public void endTask(int exitStatus) {
  }

  public boolean isIndeterminate() {
    return true;
  }

  public boolean showProgressBarImmediately() {
    return false;
  }
}
