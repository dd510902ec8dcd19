/*
 * Polling timer that waits for an idle application, then stops itself, clears RouteApi's timer
 * field and calls startInitTimingData.
 */
package ui.data.fed;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;

class TimingDataTimer extends HTimer {

	final RouteApi routeApi;
	
	TimingDataTimer(RouteApi routeApi, int delay, boolean repeats, boolean coalesce, String name) {
		
		super(delay, repeats, coalesce, name);
		
		this.routeApi = routeApi;			
	}
	
	@Override
	public void timerActionPerformed() {
			
		// Wait until no command, long task or critical swing worker is running.
		
		if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning() || 
			HSwingWorker.isCriticalThreadRunning()) {
		
			return;
		}

		// Stopping before the hand-off ends further ticks, so later ticks do not repeat
		// startInitTimingData.
		stop();

		routeApi.timingDataTimer = null;

		routeApi.startInitTimingData();
	}

}
