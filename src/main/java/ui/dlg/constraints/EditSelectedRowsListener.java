/*
 * Popup action that stops any edit and opens the panel's edit dialog, recounting the summary after
 * it returns.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSelectedRowsListener implements ActionListener {
  final ConstraintTablePanel panel;

  EditSelectedRowsListener(ConstraintTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.panel.showEditDialog();
  }
}
