/*
 * Combo box listing lab devices for the part-selection dialog; every entry is drawn with the same
 * device icon, and the owning dialog is kept alongside.
 */
package ui.dlg.efuse;

import java.util.Iterator;

import ui.data.labtools.LabDevice;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box of lab devices, shown with the device icon.
 */
@SuppressWarnings("serial")
class DeviceComboBox 
extends HComboBox {
	final SelectCfgMemPartDialog dialog;

	DeviceComboBox(SelectCfgMemPartDialog selectDialog, String label, Iterator<LabDevice> iterator, HResource tooltipResource) {
		
		super(label, iterator, tooltipResource);
		
		this.dialog = selectDialog;
	}
	

	@Override
	protected HIcon getIconForObject(Object item) {
		return HIcon.DEVICE;
	}

}
