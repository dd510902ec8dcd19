/*
 * Menu-item listener that runs report timing on the summary view for the path group type fixed at
 * construction.
 */
package ui.views.timing.summary3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.PathGroupType;

class ReportTimingAction implements ActionListener {

  final TimingSummaryView view;
  final PathGroupType groupType;

  ReportTimingAction(TimingSummaryView view, PathGroupType groupType) {
    this.view = view;
    this.groupType = groupType;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The view takes the from and to clocks from the currently selected tree node.
    view.reportTiming(groupType);
  }

}
