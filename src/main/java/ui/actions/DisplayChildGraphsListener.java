package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;
import ui.project.Project;

/**
 * This class implements the action listener that shows or hides all child graphs of the project.
 */
class DisplayChildGraphsListener implements ActionListener {

  final Project project;
  final boolean show;
  final SourceContextMenu owner;


  /**
   * When show is true, all child graphs are shown; when false, they are hidden.
   */
  DisplayChildGraphsListener(SourceContextMenu controller, Project project, boolean show) {
    this.owner = controller;
    this.project = project;
    this.show = show;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // A true result from checkBackgroundProgressBar leaves the display unchanged.
    if (owner.wp.checkBackgroundProgressBar()) {
      return; // abort
    }
    DesignCommands.setDisplayAllChildGraphs(project, show);
  }

}
