/*
 * Combo box of platform files for ImportPlatformDialog that turns icons on and shows
 * HIcon.RSB_SYSTEM beside every entry, whatever the object.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class PlatformComboBox2 extends HComboBox {
    final ImportPlatformDialog dialog;

    PlatformComboBox2(ImportPlatformDialog importDialog, String enumName, Iterator items, HResource resource) {
        super(enumName, items, resource);
        dialog = importDialog;
    }

    protected HIcon getIconForObject(Object obj) {
        return HIcon.RSB_SYSTEM;
    }

    protected boolean showIcon() {
        return true;
    }
}
