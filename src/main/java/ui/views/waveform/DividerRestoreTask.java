/*
 * Deferred task that reapplies the panel's saved divider positions once the view and its executive
 * exist.
 */
package ui.views.waveform;

class DividerRestoreTask implements Runnable {

	final WaveformPanel panel;

	DividerRestoreTask(WaveformPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.view != null && panel.view.m_executive != null) {
			panel.restoreDividerLocation();
		}
	}
}
