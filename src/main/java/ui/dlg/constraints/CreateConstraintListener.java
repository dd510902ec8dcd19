/*
 * Popup action that checks every selected row through the panel, which then refreshes the summary
 * and toolbar.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateConstraintListener implements ActionListener {
  final ConstraintTablePanel panel;

  CreateConstraintListener(ConstraintTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.panel.applyCheckStateToSelectedRows(true);
  }
}
