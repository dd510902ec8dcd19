/*
 * Closes waveform views in the current tab whose executive pointer equals the key of a received
 * waveform event; it is registered only while a menu command runs.
 */
package ui.views.menu;

import java.util.Iterator;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.views.waveform.WaveformView;

class WaveformEventListener implements HTclEventListener {
	final MenuItemActionListener owner;

	WaveformEventListener(MenuItemActionListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		long pWaveform = event.getKey();
		java.util.ArrayList<WaveformView> children = owner.owner.host.getCurrentTab().getViewManager()
				.getWaveformViews();
		for (Iterator it = children.iterator(); it.hasNext();) {
			WaveformView view = (WaveformView) it.next();
			// Every matching view is closed, since the loop does not stop at the first match.
			if (view.m_executive.getCPtr() == pWaveform) {
				// Removing through the manager while this iterator is live depends on whether
				// getWaveformViews returns a copy.
				owner.owner.host.getCurrentTab().getViewManager().closeView(view);
			}
		}
	}
}
