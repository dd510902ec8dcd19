package ui.dlg.ibert;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box listing devices.
 */
class DeviceComboBox2 extends HComboBox {

    /**
     * Constructs a new instance.
     * 
     * @param resourceName
     *            name of resource
     * @param items
     *            the iterator for combo items
     */
    DeviceComboBox2(ProgramFpgaDialog dialog, String resourceName, Iterator items,
            HResource sourceKey) {
        super(resourceName, items, sourceKey);

        // The owning dialog is kept for the combo's lifetime.
        this.dialog = dialog;
    }

    final ProgramFpgaDialog dialog;

    /**
     * Implements {@link HComboBox#getIconForObject(Object)}.
     */
    @Override
    protected HIcon getIconForObject(Object item) {
        // Every item gets the same device icon, whatever it is.
        return HIcon.DEVICE;
    }
}
