/*
 * Passes the drivers info panel, reached through the listener's page, and a fixed title to the
 * popup that DriversInfoListener2 opens.
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class DriversPopupContent implements DelayInfo {
	final DriversInfoListener2 listener;

	DriversPopupContent(DriversInfoListener2 listener) {
		this.listener = listener;
	}

	@Override
	public Component getComponent() {
		return listener.page.driversInfoPanel;
	}

	@Override
	public String getTitle() {
		return "Generate Drivers";
	}
}
