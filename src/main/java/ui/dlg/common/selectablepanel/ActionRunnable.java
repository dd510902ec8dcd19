/*
 * Adapts a Runnable to an action callback: performAction ignores the event and calls run.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.ActionEvent;

abstract class ActionRunnable implements Runnable {
	public void performAction(final ActionEvent e) {
		run();
	}
}
