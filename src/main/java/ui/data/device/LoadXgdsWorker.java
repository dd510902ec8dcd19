/*
 * Loads a device model's floorplan Xgd, and its detailed Xgd when the file has a design entry, on
 * a background worker. When it finishes, it clears the shared DeviceModel.xgdWorker slot so that
 * getXgd and later loads stop waiting on it.
 */
package ui.data.device;

import java.io.File;

import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.HSwingWorker;

class LoadXgdsWorker extends HSwingWorker {
	final DeviceModel	owner;
	final File          loadFile;
	
	LoadXgdsWorker( DeviceModel owner, String name, File loadFile ) {
		super(name);
		this.owner= owner;
		this.loadFile= loadFile;
	}

	@Override
	public Object construct() {
		// Skips loading once the owner's cleanup has started.
		if (owner.m_isDead)
			return null;
		XgdRenderUtils.debug("DeviceModel: Load Xgds SwingWorker Start");
		
		owner.floorplanXgd.load(loadFile,
							    DeviceFileNames.getEntryName(false,owner),owner);
		XgdRenderUtils.debug("DeviceModel: Xgd Floorplan Loaded");
		if (owner.detailedXgd != null && DeviceFileNames.hasDesignFile(loadFile)) {
			owner.detailedXgd.load(loadFile,
							   DeviceFileNames.getEntryName(true,owner),owner);
			XgdRenderUtils.debug("DeviceModel: Xgd Detailed Loaded");
		}
		return null;
	}

	@Override
	public void finished() {
		DeviceModel.xgdWorker= null;
	}
	
}
