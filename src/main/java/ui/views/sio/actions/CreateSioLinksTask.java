/*
 * Creates the links chosen in CreateSioLinkGroupAction's dialog with one non-cancellable
 * background call. runTask unpacks each NewLinkRow into four parallel vectors and hands them, with
 * the grouping flag and name, to HwCommands.createLinks. endTask refreshes the hardware scans view
 * through the owning action's context.
 */
package ui.views.sio.actions;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.common.collections.BooleanVector;
import ui.data.common.collections.StringVector;
import ui.data.labtools.siolink.RxVector;
import ui.data.labtools.siolink.SioTxVector;
import ui.dlg.hardwaresio.NewLinkRow;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class CreateSioLinksTask extends BackgroundTask
{
	static final String taskMessage = "Creating links...";

	/**
	 * Raw list of NewLinkRow objects; any other element type fails the cast in runTask.
	 */
	private ArrayList links;
	private boolean grouped;
	private String groupName;
	final CreateSioLinkGroupAction action;
	
	public CreateSioLinksTask(CreateSioLinkGroupAction action, ArrayList links, boolean grouped, String groupName)
	{
		this.links = links;
		this.grouped = grouped;
		this.groupName = groupName;
		this.action = action;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.CREATE_SIO_LINKS.getShortName(true);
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
		StringVector names = new StringVector();
		SioTxVector txVector = new SioTxVector();
		RxVector rxVector = new RxVector();
		BooleanVector looppack = new BooleanVector();
		// Each row adds one entry to every vector, so index i of names, txVector, rxVector and
		// looppack describes the same link. Two rows give four vectors of two entries each.
		for (Object element : links)
		{
			NewLinkRow gtr = (NewLinkRow)element;
			names.pushBack(gtr.getDescription());
			txVector.addTx(gtr.getTxGt());
			rxVector.addRx(gtr.getRxGt());
			looppack.add(gtr.isLoopback());
		}
		HwCommands.createLinks(names, txVector, rxVector, looppack, grouped, groupName);
	}
	
	@Override
	public void endTask(int status)
	{
		action.mainWindowContext.getHardwareSioScansView().refresh();
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}
}
