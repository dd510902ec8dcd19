/*
 * Focus listener for a view's tab. On focus gain it refreshes the main window's GUI when the view
 * asks for updates on tab change, then always updates the workspace's visibility for that view.
 */
package ui.views.project;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.views.BaseView;

class TabFocusListener extends FocusAdapter {

	final BaseView pane;
	final Workspace2 owner;

	TabFocusListener(Workspace2 s, BaseView p) {
		owner = s;
		pane = p;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Base tab and main window are each null-checked, so a missing one skips only the GUI
		// refresh.
		if (owner.getBaseTab() != null) {
			if (owner.getBaseTab().getMainWindow() != null ) {
				if (pane.isUpdateGuiOnTabChange()) {
					owner.getBaseTab().getMainWindow().updateGUI();
				}
			}
		}
		owner.updateVisibility(pane);
	}
}
