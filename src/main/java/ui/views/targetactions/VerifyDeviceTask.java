/*
 * Background task that holds the device and the converted bitstream and mask paths chosen by
 * VerifyDeviceAction. It runs HwCommands.verifyDevice with them after marking the shared task
 * status non-determinate.
 */
package ui.views.targetactions;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.LabDevice;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class VerifyDeviceTask extends BackgroundTask {

  	/**
  	 * Set once in the constructor; probesFile may be a value that Strings.isValid rejects when no
  	 * mask was given.
  	 */
  	private LabDevice device;
  	private String bitFile;
  	private String probesFile;

  	final VerifyDeviceAction owner;

	//////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////////////////////////////////////////

	public VerifyDeviceTask(final VerifyDeviceAction owner, final LabDevice device, final String bitFile, final String probesFile) {
		super();
		this.owner = owner;
		this.device = device;
		this.bitFile = bitFile;
		this.probesFile = probesFile;
	}

    @Override
	public String getTaskTitle() {
		return ActionCommand.VERIFY_DEVICE.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage() {
		return "Verify the device...";
	}

	@Override
	public void runTask() {
		CommandsProcessor.getTaskStatus().setDeterminate(false);
		HwCommands.verifyDevice(device, bitFile, probesFile);
	}

} // end class VerifyDeviceTask
