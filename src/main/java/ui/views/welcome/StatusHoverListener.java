/*
 * Shows a resource's description in the status bar while the mouse is over a component and clears
 * the status on exit. On entry, a null resource or a description that fails Strings.isValid leaves
 * the status unchanged.
 */
package ui.views.welcome;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;

class StatusHoverListener extends MouseAdapter {

	final HResource resource;
	final GettingStartedView view;

	StatusHoverListener(GettingStartedView view, HResource aResource) {
		this.view = view;
		resource = aResource;
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		if (null != resource) {
			String desc = resource.getDescription();
			if (Strings.isValid(desc)) {
				HSystem.displayStatus(desc);
			}
		}
	}

	@Override
	public void mouseExited(MouseEvent event) {
		HSystem.displayStatus("");
	}

}
