/*
 * Combo box for the build dialog's systems that always shows an icon, giving every item the same
 * system icon whatever the object is.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class SystemComboBox extends HComboBox {
  final BuildHardwareDialog dialog;

  SystemComboBox(BuildHardwareDialog dialog, String name, Iterator items,
                 HResource hint) {
    super(name, items, hint);
    this.dialog = dialog;
  }

  protected HIcon getIconForObject(Object rsbObj) {
    return HIcon.RSB_SYSTEM;
  }

  protected boolean showIcon() {
    return true;
  }
}
