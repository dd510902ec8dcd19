/*
 * Forwards a button's action to the host's hideOverview, which hides the overview panel and
 * switches the toggle button to its show icon.
 */
package ui.utils.swing.worldview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hide overview panel.
 */
class HideOverviewListener implements ActionListener {
	final ViewportHost overview;
	
	HideOverviewListener(ViewportHost overview) {
		this.overview = overview;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		overview.hideOverview();
	}
}
