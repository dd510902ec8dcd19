package ui.views.blockdesign;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/**
 * Platform chooser where every entry shows the system icon, whatever the object.
 */
class PlatformComboBox2 extends HComboBox {
    final ImportPlatformDialog dialog;

    PlatformComboBox2(ImportPlatformDialog importplatformdialog, String s, Iterator iterator, HResource hresource) {
        super(s, iterator, hresource);
        dialog = importplatformdialog;
    }

    protected HIcon getIconForObject(Object obj) {
        return HIcon.RSB_SYSTEM;
    }

    protected boolean showIcon() {
        return true;
    }
}
