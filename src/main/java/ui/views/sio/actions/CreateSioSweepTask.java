/*
 * Carries the sweep settings from CreateSioSweepAction into one non-cancellable call to
 * HwCommands.createSweep. The first eleven values sit in the same positions as CreateSioScanTask's
 * scan settings, followed by the sweep points and the sweep flag. endTask then clears the scans
 * view's updating flag and refreshes the view.
 */
package ui.views.sio.actions;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.Link;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class CreateSioSweepTask extends BackgroundTask
{
	static final String taskMessage = "Creating sweep...";
	
	private int mode;
	/**
	 * Filled from the dialog's reset-Rx choice.
	 */
	private boolean reuse;
	private Link link;
	private String m_description;
	private String textOne;
	private String textTwo;
	private String textThree;
	private String textFour;
	private boolean loopback;
	private String label;
	private int count;
	/**
	 * The dialog's run-sweep choice.
	 */
	private boolean sweepFlag;
	/**
	 * The dialog's selected properties, passed through as a raw list.
	 */
	private ArrayList sweepPoints;
	final CreateSioSweepAction action;
	
	public CreateSioSweepTask(final CreateSioSweepAction action,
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
			int count,
			ArrayList swepPoints,
			boolean sweepFlag)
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
		this.sweepFlag = sweepFlag;
		this.sweepPoints = swepPoints;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.CREATE_SIO_SWEEP.getShortName(true);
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
		// The argument order must match createSweep's parameter list, with the points before the
		// flag.
		HwCommands.createSweep(mode, reuse, link, m_description, textOne, textTwo, textThree, textFour, loopback, label, count, sweepPoints, sweepFlag);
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
