/*
 * Routes the OK button to confirmSelection, which hands the selected sensors to the owning
 * ChartPanel and closes the dialog.
 */
package ui.views.sysmon2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
  final AddSensorsDialog dialog;

  OkListener(AddSensorsDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    dialog.confirmSelection();
  }
}
