/*
 * Combo box of system files for GenerateSystemDialog that turns icons on and shows
 * HIcon.RSB_SYSTEM beside every entry, whatever the object.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class SystemComboBox2 extends HComboBox {
    final GenerateSystemDialog dialog;

    SystemComboBox2(GenerateSystemDialog generateDialog, String enumName, Iterator items, HResource resource) {
        super(enumName, items, resource);
        dialog = generateDialog;
    }

    protected HIcon getIconForObject(Object obj) {
        return HIcon.RSB_SYSTEM;
    }

    protected boolean showIcon() {
        return true;
    }
}
