/*
 * Menu-item listener that, when fired, runs a ManageCompositeTargetsCommand for its source file on
 * the tab's active project tab; the event argument is ignored, so a null event is accepted.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;
import ui.views.save.PlanAheadTab;

class OutputActionListener implements ActionListener {
  final PlanAheadTab projectTab;
  final SourceFile design;
  OutputActionListener(PlanAheadTab planAheadTab, SourceFile design) {
    projectTab = planAheadTab;
    this.design = design;
  }
  
  public void actionPerformed(ActionEvent e) {
    new ManageCompositeTargetsCommand(projectTab.getActiveProjectTab(), design, true).run();
  }
}
