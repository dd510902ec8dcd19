/*
 * Listener for the banner's refresh button that clicks the view's auto-refresh toggle, so the
 * press runs the toggle's own action handling.
 */
package ui.views.dashboard.mig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener {

	final MigDashboardView view;

	RefreshButtonListener(MigDashboardView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.autoRefreshButton.doClick();
	}
}
