package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.project.Project;
import ui.project.ProjectUpdateMode;

/**
 * This class implements an action listener for a popup menu item.
 * Its task is to set the source management mode of the given project.
 */
class ProjectCommandListener implements ActionListener {

  final Project project;
  final ProjectUpdateMode target;
  final SourceContextMenu owner;


  ProjectCommandListener(SourceContextMenu controller, Project project, ProjectUpdateMode target) {
    this.owner = controller;
    this.project = project;
    this.target = target;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // The mode changes only when checkBackgroundProgressBar returns false and checkReadOnlyProject
    // returns true; otherwise the click does nothing.
    if (!owner.wp.checkBackgroundProgressBar() &&
        owner.wp.checkReadOnlyProject()) {
      ui.cmd.ProjectCommands.setSourceMgmtMode(project, target);
    }
  }

}
