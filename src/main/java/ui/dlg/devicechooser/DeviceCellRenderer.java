/*
 * Draws each list entry as a device, showing its speed-agnostic name beside the small device icon.
 */
package ui.dlg.devicechooser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.device.DeviceInfo2;
import ui.icon.HIcon;

class DeviceCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Passes false for isSelected, so rows never get the selection highlight.
		super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
		// The cast is unchecked; any list value that is not a DeviceInfo2 throws
		// ClassCastException here.
		DeviceInfo2 device = (DeviceInfo2) value;
		setText(device.getSpeedAgnosticName());
		setIcon(HIcon.DEVICE.getSmallIcon());
		return this;
	}
}
