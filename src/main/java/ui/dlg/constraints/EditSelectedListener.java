/*
 * Popup menu action that opens the panel's edit dialog for the selected rows through
 * onEditSelectedRows.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSelectedListener implements ActionListener {
  final ClockTablePanel panel;

  EditSelectedListener(ClockTablePanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    panel.onEditSelectedRows();
  }
}
