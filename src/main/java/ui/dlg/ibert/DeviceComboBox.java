/*
 * Combo box of the dialog's devices that draws every entry with the same device icon, whatever the
 * object.
 */
package ui.dlg.ibert;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class DeviceComboBox extends HComboBox {
	final VerifyDeviceDialog dialog;

	DeviceComboBox(VerifyDeviceDialog dialog, String s, Iterator iterator,
			HResource resource) {
		super(s, iterator, resource);
		this.dialog = dialog;
	}

	@Override
	protected HIcon getIconForObject(Object object) {
		return HIcon.DEVICE;
	}
}
