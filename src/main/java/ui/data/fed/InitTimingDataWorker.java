/*
 * Worker that runs the native timing-data init for a RouteApi whose delay mediator is built, and
 * reports itself critical to HSwingWorker.
 */
package ui.data.fed;

import ui.frmwork.HSwingWorker;

class InitTimingDataWorker extends HSwingWorker {
	
	final RouteApi routeApi;
	
	InitTimingDataWorker(RouteApi routeApi, String label) {

		super(label);
			
		this.routeApi = routeApi;			
	}
		
	@Override
	public Object construct() {
		
		if (Thread.currentThread().isInterrupted()) {
			return null;
		}
		
		// Without a built mediator the native call is skipped, yet finished still clears the
		// field.
		if (routeApi.delayMediatorBuilt) {		
			fedi.RouteApi_initTimingData(routeApi.m_cPtr);
		}
					
		return null;
	}

	@Override
	public void finished() {
		
		routeApi.initTimingDataWorker = null;		
	}

	@Override
	protected boolean isCritical() {
		
		return true;
	}
}
