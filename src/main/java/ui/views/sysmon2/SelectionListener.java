/*
 * Re-evaluates the OK button on every list selection change, so it stays enabled exactly while at
 * least one sensor is selected.
 */
package ui.views.sysmon2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener
{
  final AddSensorsDialog dialog;

  SelectionListener(AddSensorsDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    dialog.updateButtons();
  }
}
