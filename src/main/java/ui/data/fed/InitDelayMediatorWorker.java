/*
 * Builds the delay mediator through RouteApi in construct; finished then hands off to the
 * timing-data timer.
 */
package ui.data.fed;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;

class InitDelayMediatorWorker extends HSwingWorker {
	
	final RouteApi routeApi;
	
	InitDelayMediatorWorker(RouteApi routeApi, String label) {

		super(label);
		
		this.routeApi = routeApi;
	}
		
	@Override
	public Object construct() {
		
		if (routeApi.m_isDead) {
			return null;
		}
		
		routeApi.initDelayMediator();
		
		return null;
	}

	@Override
	public void finished() {

		// Acts only if this is still RouteApi's registered worker, the mediator got built and the
		// RouteApi is alive, so a replaced worker does nothing; when any test fails, the field is
		// left as it is.
		if (routeApi.initDelayMediatorWorker != null && 
			routeApi.initDelayMediatorWorker == this && 
			routeApi.delayMediatorBuilt && 
			!routeApi.m_isDead) {

			routeApi.startInitTimingDataTimer();
			
			routeApi.initDelayMediatorWorker = null;

			HSystem.log("RouteApi: Init Delay Mediator Swing Worker Finished");
		}
	}
}
