/*
 * Action listener that builds and shows a new ForwardedClockDialog for the panel on every event,
 * so no dialog object is reused.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowForwardedClockDialogAction implements ActionListener {
  final ForwardedClockTablePanel panel;

  ShowForwardedClockDialogAction(ForwardedClockTablePanel forwardedClockPanel) {
    panel = forwardedClockPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    (new ForwardedClockDialog(panel)).showDialog();
  }
}
