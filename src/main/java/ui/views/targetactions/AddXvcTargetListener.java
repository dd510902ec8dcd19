package ui.views.targetactions;

import ui.data.common.TaskStatus;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.frmwork.TaskEndListener;

/**
 * Listens to the result of a server connect task and selects the newly added device.
 */
class AddXvcTargetListener implements TaskEndListener {
	final AddXvcTarget owner;
	final LinkKey server;

	AddXvcTargetListener(AddXvcTarget owner, LinkKey server) {
		this.owner = owner;
		this.server = server;
	}

	@Override
	public void endTask(int status) {
		// a failed task still counts if the server holds a native handle
		boolean ok = true;
		if (status == TaskStatus.FAILED) {
			// A failed task still counts as a connection when the server key holds a native handle
			// above zero.
			ok = server != null && server.getCPtr() > 0;
		}
		// The hardware view is unlocked and rebuilt before selecting, so the new device can appear
		// in it.
		if (ok && owner.wp != null) {
			owner.wp.getHardwareView().setUpdateLocked(false);
			owner.wp.getHardwareView().refreshView();
			owner.wp.getHardwareView().getHardwareTable().setAutoExpand(true); 
			// select the newly added device (last device added)
			LabDevice device = LabTools.getLastDevice();
			if (device != null)
				owner.wp.getSelection().select(device, this);
		}
	}
}
