/*
 * Runs link auto-detection in a non-cancellable background call and then reports the outcome.
 * endTask opens the hardware links window through the owning action's context and counts the links
 * in every group named "Found Links". It then shows an information message with that count.
 */
package ui.views.sio.actions;

import javax.swing.JOptionPane;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkGroupIter;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class DetectSioLinksTask extends BackgroundTask
{
	static final String taskMessage = "Detecting links...";

	final CreateSioLinksAction action;
	
	public DetectSioLinksTask(CreateSioLinksAction action)
	{
		this.action = action;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.AUTO_DETECT_SIO_LINKS.getShortName(true);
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
		HwCommands.autoDetectLinks();
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}

	@Override
	public void endTask(int status)
	{
		// The links window is opened before counting, whether or not any links were found.
		action.mainWindowContext.findCommand(ActionCommand.HARDWARE_SIO_LINKS_WINDOW).runCommand();
		int count = 0;
		SioLinkGroupIter groupIter = SioManager.createLinkGroupIter();
		while (groupIter.hasNext())
		{
			LinkGroup linkGroup = groupIter.nextLinkGroup();
			// Groups are matched by exact name; the links of every group with this name are added
			// to count.
			if (linkGroup.getName().equals("Found Links"))
			{
				SioLinkIter linkIter = linkGroup.createLinkIter();
				while (linkIter.hasNext())
				{
					// The link is only stepped past so that it can be counted.
					linkIter.nextLink();
					count++;
				}
			}
		}
		if (count > 0)
		{
			String title = "Detected Serial I/O Links";
			String msg = "Created " + count + " serial I/O link";
			// The word is pluralized by count: 1 gives "Created 1 serial I/O link.", and 3 gives
			// "Created 3 serial I/O links.".
			if (count > 1)
				msg += "s.";
			else
				msg += ".";
			MessageDialogs.showTypedMessage(action.mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			String title = "No Serial I/O Links Detected";
			String msg = "No serial I/O links were created.";
			MessageDialogs.showTypedMessage(action.mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
