/*
 * Holds the scan settings gathered by CreateSioScanAction and passes them, in the same order, to
 * HwCommands.createScan in one non-cancellable background call. endTask clears the scans view's
 * updating flag and then refreshes the view, whatever status the task ended with.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.Link;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class CreateSioScanTask extends BackgroundTask
{
	static final String taskMessage = "Creating scan...";
	
	/**
	 * Scan type code taken from the dialog.
	 */
	private int mode;
	private boolean reuse;
	private Link link;
	private String m_description;
	/**
	 * textOne to textFour receive the horizontal increment, horizontal range, vertical increment
	 * and vertical range strings, in that order.
	 */
	private String textOne;
	private String textTwo;
	private String textThree;
	private String textFour;
	/**
	 * Carries the dialog's BER mode flag; label carries the dwell BER and count carries the dwell
	 * time.
	 */
	private boolean loopback;
	private String label;
	private int count;
	final CreateSioScanAction action;
	
	public CreateSioScanTask(final CreateSioScanAction action,
			int mode,
			boolean reuse,
			Link link,
			String m_description,
			String txt,
			String txt1,
			String txt2,
			String txt3,
			boolean looppack,
			String label,
			int count)
	{
		this.action = action;
		this.mode = mode;
		this.reuse = reuse;
		this.link = link;
		this.m_description = m_description;
		this.textOne = txt;
		this.textTwo = txt1;
		this.textThree = txt2;
		this.textFour = txt3;
		this.loopback = looppack;
		this.label = label;
		this.count = count;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.CREATE_SIO_SCAN.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage()
	{
		return taskMessage;
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		TaskStatus status = new TaskStatus(taskMessage);
		status.setDeterminate(false);

		// The argument order must match createScan's parameter list; every stored value is
		// forwarded unchanged.
		HwCommands.createScan(mode, reuse, link, m_description, textOne, textTwo, textThree, textFour, loopback, label, count);
	}
	
	@Override
	public void endTask(int status)
	{
		action.mainWindowContext.getHardwareSioScansView().setUpdating(false);
		action.mainWindowContext.getHardwareSioScansView().refresh();
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}
}
