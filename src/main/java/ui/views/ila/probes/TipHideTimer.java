/*
 * Fires to hide the panel's invalid-value tip when one is set, then stops itself, so each timer
 * acts once.
 */
package ui.views.ila.probes;

import ui.utils.HTimer;

class TipHideTimer extends HTimer {

	final ProbeTableModel owner;
	

	TipHideTimer(final ProbeTableModel model, final int delay, final boolean repeats, final boolean coalesce, final String name) {
		super(delay, repeats, coalesce, name);
		this.owner = model;
	}

	@Override
	public void timerActionPerformed() {
		if(owner.panel.invalidValueTip != null)
			owner.panel.invalidValueTip.hide();
		stop();
	}
	
}
