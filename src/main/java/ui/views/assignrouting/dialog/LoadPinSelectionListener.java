package ui.views.assignrouting.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LoadPinSelectionListener extends MouseAdapter {
  final TargetLoadPinDialog dialog;

  LoadPinSelectionListener(TargetLoadPinDialog paramTargetLoadPinDialog) {
    this.dialog = paramTargetLoadPinDialog;
  }

  /**
   * OK is enabled only while at least one row is selected when the mouse is pressed.
   */
  public void mousePressed(MouseEvent paramMouseEvent) {
    this.dialog.getOKButton().setEnabled(
        this.dialog.targetPinTable.getTable().getSelectedRowCount() != 0);
  }
}
