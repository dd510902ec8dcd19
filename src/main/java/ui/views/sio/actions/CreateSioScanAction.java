/*
 * Opens the scan dialog for a serial I/O link and starts a CreateSioScanTask from its answers. It
 * is enabled when the selection holds a configured link or some link needs a refresh. run refuses
 * while any scan is running, then takes the single selected link and warns when several qualify.
 * findSingleLink and warnMultipleLinks are protected, so CreateSioSweepAction reuses this
 * selection logic with its own message.
 */
package ui.views.sio.actions;

import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.hardwaresio.CreateSioScanDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.projectcommands.ViewCommand;

public class CreateSioScanAction extends ViewCommand
{
	public CreateSioScanAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		return SioViewHelper.hasConfiguredLink(mainWindowContext.getSelection())
		|| SioManager.hasLinkNeedingRefresh();
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}
	
	@Override
	public void run()
	{
		if (SioManager.hasRunningScan())
		{
			SioViewHelper.showScanInProgress(mainWindowContext);
		}
		else
		{
			Link link = findSingleLink();
			// With no link selected, the dialog still opens with a null link as long as some link
			// needs a refresh.
			if (link != null || SioManager.hasLinkNeedingRefresh())
			{
				CreateSioScanDialog dialog = new CreateSioScanDialog(mainWindowContext, link, null);
				dialog.showDialog();
				if (dialog.isOK())
				{
					// Dialog values map by position. Horizontal increment, horizontal range,
					// vertical increment and vertical range fill the task's four text slots. BER
					// mode fills the loopback slot, dwell BER the label and dwell time the count.
					CreateSioScanTask task = new CreateSioScanTask(this, 
							dialog.getScanTypeCode(),
							dialog.isRunScan(),
							dialog.getLink(),
							dialog.getDescription(),
							dialog.getHorizontalIncrement(),
							dialog.getHorizontalRange(), dialog.getVerticalIncrement(),
							dialog.getVerticalRange(), dialog.isBerMode(),
							dialog.getDwellBer(), dialog.getDwellTime());
					// The view is marked updating only when the scan will run;
					// CreateSioScanTask.endTask clears the mark.
					if (dialog.isRunScan())
						mainWindowContext.getHardwareSioScansView().setUpdating(true);
					TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
					destdlg.startLongTask();
				}
			} 
		}
	}
	protected Link findSingleLink()
	{
		Link link = null;
		boolean multiple = false; 
		// Only links with an Rx count. The loop stops at the second such link, so link stays the
		// first one found.
		for (Selectable selectable : (Collection<Selectable>) mainWindowContext.getSelection().getSelectedObjects())
		{
			if (selectable instanceof Link)
			{
				Link nextLink = (Link)selectable;
				if (nextLink.getRx() != null)
				{
					if (link == null)
						link = nextLink;
					else
					{
						multiple = true;
						break;
					}
				}
			}
		}
		if (multiple)
			warnMultipleLinks(link);
		return link;
	}
	protected void warnMultipleLinks(Link link)
	{
		String title = "Multiple Links Selected";
		String msg = "Multiple links are selected. A scan will only be created for the first link '" + link.getDescription() + "'.";
		MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public String getHandlerName()
	{
		return "CreateSioScan";
	}
}
