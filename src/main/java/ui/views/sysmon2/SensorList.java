/*
 * List that treats a double click as confirming the dialog's selection.
 */
package ui.views.sysmon2;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

class SensorList extends HList
{
  final AddSensorsDialog dialog;

  SensorList(AddSensorsDialog dialog, HResource resource)
  {
    super(resource);
    this.dialog = dialog;
  }

  @Override
  protected void processMouseEvent(final MouseEvent e)
  {
    // confirmSelection runs before the event reaches super, so the default mouse handling still
    // follows.
    if (SwingUtils.isDoubleClick(e))
    {
      dialog.confirmSelection();
    }

    super.processMouseEvent(e);
  }
}
