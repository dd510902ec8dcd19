/*
 * Supplies the title and body for the locked-reason popup. The body is a text component built on
 * each call from the owning action's lockedReason.
 */
package ui.dlg.ip;

import java.awt.Component;

import ui.resource.ResourceStrings;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class IpLockedReasonContent implements DelayInfo {
	
	final IpLockedReasonAction action;

	IpLockedReasonContent(final IpLockedReasonAction _action){
		action = _action;

	}

	@Override
	public String getTitle() {
		return "IP Locked Reason";
	}

	@Override
	public Component getComponent() {
		return PopupContainer.createTextComponent(action.lockedReason, ResourceStrings.CustomizeCoreDialog_IP_LOCKED_REASON);
	}
	
}
