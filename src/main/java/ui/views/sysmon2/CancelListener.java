/*
 * Closes the add-sensors dialog without calling confirmSelection, so the owning ChartPanel
 * receives nothing.
 */
package ui.views.sysmon2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
  final AddSensorsDialog dialog;

  CancelListener(AddSensorsDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    dialog.close();
  }
}
