/*
 * Renders each sensor with the default text and colours plus a fixed icon. The same renderer
 * instance is returned for every cell, so the icon is set again on each call.
 */
package ui.views.sysmon2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.icon.HIcon;

class SensorCellRenderer extends DefaultListCellRenderer
{
  final AddSensorsDialog dialog;

  SensorCellRenderer(AddSensorsDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus)
  {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    setIcon(HIcon.getDummyIcon(3));

    return this;
  }

}
