package ui.dlg.devicechooser;

import ui.data.device.DeviceInfo2;

/**
 * Interface for confirming a change of the selected device.
 */
public interface SelectionValidator {
	/** Used to ask a user for confirmation of a device change.
	 * @param oldDevice device that was initially selected
	 * @param newDevice new device
	 * @return <code>true</code> if the change is allowed */
	boolean confirmChange(DeviceInfo2 oldDevice, DeviceInfo2 newDevice);
}
