/*
 * Hands the menu choice to the owner panel's runTaskWithDialog; the event's details are not read.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that generates the selected reports through the owning panel.
 */
class DropDownMenuListener implements ActionListener {

  final ExpReportMouseListener owner;

  DropDownMenuListener(ExpReportMouseListener owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.panel.runTaskWithDialog();
  }
}
