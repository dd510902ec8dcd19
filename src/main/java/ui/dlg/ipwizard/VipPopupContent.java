/*
 * Passes the VIP info panel, reached through the listener's page, and the VIP option's title as
 * the popup content that VipInfoListener shows.
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class VipPopupContent implements DelayInfo {
	final VipInfoListener listener;

	VipPopupContent(VipInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public Component getComponent() {
		return listener.page.vipInfoPanel;
	}

	@Override
	public String getTitle() {
		return "Generate AXI4 VIP Simulation IP Integrator demonstration design";
	}
}
