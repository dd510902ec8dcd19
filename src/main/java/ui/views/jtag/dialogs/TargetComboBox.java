/*
 * Combo box of hardware targets for CreateSvfTargetDialog. Every item shows the hardware-target
 * icon, whatever object it holds.
 */
package ui.views.jtag.dialogs;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class TargetComboBox extends HComboBox {

  final CreateSvfTargetDialog dialog;
  
  TargetComboBox(CreateSvfTargetDialog dialog, String name, Iterator items, HResource tooltip) {
    super(name, items, tooltip);
    this.dialog = dialog;
  }

  @Override
  protected HIcon getIconForObject(Object o) {
    return HIcon.HARDWARE_TARGET;
  }
}
