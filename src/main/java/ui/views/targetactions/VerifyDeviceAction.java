/*
 * Verifies a selected lab device against a bitstream. The enable check needs a verifiable,
 * accessible device on an opened target. run re-checks that, asks for the bitstream and mask paths
 * in a dialog, and starts a VerifyDeviceTask under a TaskDialog.
 */
package ui.views.targetactions;

import ui.data.labtools.LabDevice;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.VerifyDeviceDialog;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class VerifyDeviceAction extends ViewCommand {

	protected LabDevice device;

	//////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////////////////////////////////////////

	public VerifyDeviceAction(final ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	protected boolean canRun() {
		boolean b = false;

		device = LabTools.getSelectedDevice(wp);
		if (device != null) {
			HwTarget target = device.getTarget();
			if ((target != null) && target.isOpened()) {
				if (device.isVerifiable() && device.isAccessible()) {
					b = true;
				}
			}
		}
		return b;
	}

	@Override
	public boolean canShow() {
		device = LabTools.getSelectedDevice(wp);
		if ((device != null) && device.isVerifiable()) {
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		// A device that lost access after the menu was enabled ends the command here without any
		// message.
		if (canRun() == false)
			return;

		device = LabTools.getSelectedDevice(wp);
		VerifyDeviceDialog verifyDeviceDialog = new VerifyDeviceDialog(wp, device);
		verifyDeviceDialog.showDialog();
		if (verifyDeviceDialog.isOK()) {
			// Backslashes become forward slashes, so C:\a\b.bit turns into C:/a/b.bit. The mask
			// path is converted only when Strings.isValid accepts it; otherwise it passes through
			// unchanged.
			String bitFile = verifyDeviceDialog.getBitstreamPath().replaceAll("\\\\", "/");
			String probesFile = verifyDeviceDialog.getMaskPath();
			if (Strings.isValid(probesFile))
				probesFile = probesFile.replaceAll("\\\\", "/");
			VerifyDeviceTask task = new VerifyDeviceTask(this, device, bitFile, probesFile);
			TaskDialog taskDialog = new TaskDialog(m_mainWindow, task);
			taskDialog.startLongTask();
		}
	}

	@Override
	public String getHandlerName() {
		return "VerifyDevice";
	}

} // end class VerifyDeviceAction
