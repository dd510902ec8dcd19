/*
 * Menu action that, when fired, asks the tree panel of its owning mouse listener to start adding a
 * report.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddReportListener implements ActionListener {

  final ExpReportMouseListener owner;

  AddReportListener(ExpReportMouseListener owner) {
    this.owner = owner;
  }

  @Override
    public void actionPerformed(ActionEvent e) {
    owner.panel.addReport();
  }
}
