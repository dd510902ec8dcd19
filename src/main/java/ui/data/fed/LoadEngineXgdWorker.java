/*
 * Unzips the device's XGD file, loads engine data from the unzipped directory into RouteApi, then
 * validates it; finished clears RouteApi's worker field.
 */
package ui.data.fed;

import java.io.File;

import ui.data.device.DeviceFiles;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.frmwork.HSwingWorker;
import ui.utils.Strings;

class LoadEngineXgdWorker extends HSwingWorker {

	final RouteApi routeApi;
	
	LoadEngineXgdWorker(RouteApi routeApi, String label) {

		super(label);
		
		this.routeApi = routeApi;
	}
		
	@Override
	public Object construct() {
		
		if (routeApi.m_isDead) {
			return null;
		}
					
		// A dead RouteApi, a missing design context, oracle or XGD file, or an invalid unzip
		// result each end construct early with nothing loaded.
		if (routeApi.designContext == null || routeApi.designContext.getDeviceOracle() == null) {
			
			return null;
		}
		
		File xgdFile = routeApi.designContext.getDeviceOracle().getXgdFile();
		
		if (xgdFile == null) {
			
			return null;
		}
		
		// The unzip directory is derived from the XGD file itself before the file is unzipped into
		// it.
		File dir = DeviceFiles.getXgdUnzipDir(xgdFile, true);
		
		String engineXgdDirName = XgdLoadUtils.unzipXgdFile(xgdFile, dir, true);
		
		if (!Strings.isValid(engineXgdDirName)) {
			
			return null;
		}
		
		routeApi.loadEngineXgdAndInitRouteStorage(engineXgdDirName);
		
		// Now double-check to make sure the XGD file is OK
		routeApi.validateXgd();
		
		return null;
	}
	
	@Override
	public void finished() {
		routeApi.loadEngineXgdWorker = null;
	}		
}
