/*
 * Keeps a reference to the log view; every change event it receives has no effect.
 */
package ui.views.activity;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NoOpChangeListener implements ChangeListener {

	NoOpChangeListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void stateChanged(ChangeEvent e) {
	}

}
