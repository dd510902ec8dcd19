/*
 * Refreshes the ports view of the active tab, then updates its main window's GUI.
 */
package ui.views.packageview;

import ui.views.ViewType;

class RefreshViewTask implements Runnable {
	@Override
	public void run() {
		UiTestHelper.getActivePlanAheadTab().getPlanAheadTab().getViewManager().refreshView(ViewType.PORTS);
		UiTestHelper.getActivePlanAheadTab().getMainWindow().updateGUI();
	}
}
