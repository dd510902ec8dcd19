/*
 * Hands the menu choice to the owner panel's deleteReports; the event's details are not read.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that removes the selected reports through the owning panel.
 */
class RemoveReportListener implements ActionListener {

  final ExpReportMouseListener owner;

  RemoveReportListener(ExpReportMouseListener owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.panel.deleteReports();
  }
}
