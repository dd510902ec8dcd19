/*
 * Asks the hardware view, if the view context has one, to check targets and links again; the class
 * holds no state.
 */
package ui.views.targetactions;

import ui.views.ViewContext2;
import ui.views.hardware.HardwareView;

/**
 * Checks the hardware state again after a task changed it, so that the hardware views and
 * actions show the devices as they are now.
 */
class StatusChecker {

	private StatusChecker() {
	}

	/**
	 * Checks the targets and links of the current server; the view's rows are refreshed as well.
	 */
	static void checkStatus(ViewContext2 wp) {
		HardwareView view = wp.getHardwareView();
		// Without a hardware view nothing is checked.
		if (view != null) {
			view.checkTargetsAndLinks(false);
		}
	}
}
