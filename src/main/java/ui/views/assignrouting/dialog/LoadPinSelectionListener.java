/*
 * A mouse listener that, on every press in the pin table of TargetLoadPinDialog, enables OK when
 * at least one row is selected and disables it when none is.
 */
package ui.views.assignrouting.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LoadPinSelectionListener extends MouseAdapter {
  final TargetLoadPinDialog dialog;

  LoadPinSelectionListener(TargetLoadPinDialog dialog) {
    this.dialog = dialog;
  }

  public void mousePressed(MouseEvent e) {
    this.dialog.getOKButton().setEnabled(
        this.dialog.targetPinTable.getTable().getSelectedRowCount() != 0);
  }
}
