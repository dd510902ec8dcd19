/*
 * Sweep version of CreateSioScanAction. It keeps the inherited canRun and findSingleLink but opens
 * a SweepDialog and starts a CreateSioSweepTask. With no link selected, it still opens the dialog
 * if some link is disabled.
 */
package ui.views.sio.actions;

import javax.swing.JOptionPane;

import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.hardwaresio.SweepDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;

public class CreateSioSweepAction extends CreateSioScanAction
{
	public CreateSioSweepAction(ViewContext2 context)
	{
		super(context);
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
			if (link != null || SioManager.hasDisabledLink())
			{
				SweepDialog dialog = new SweepDialog(mainWindowContext, link);
				dialog.showDialog();
				if (dialog.isOK())
				{
					// The reset-Rx choice fills the task's reuse slot. The selected properties and
					// the run-sweep flag go last, as the sweep points and the sweep flag.
					CreateSioSweepTask task = new CreateSioSweepTask(this, 
							dialog.getScanTypeCode(),
							dialog.isResetRx(),
							dialog.getLink(),
							dialog.getDescription(),
							dialog.getHorizontalIncrement(),
							dialog.getHorizontalRange(), dialog.getVerticalIncrement(),
							dialog.getVerticalRange(), dialog.isBerMode(),
							dialog.getDwellBer(), dialog.getDwellTime(),
							dialog.getSelectedProperties(),
							dialog.isRunSweep());
					// Unlike scans, the view is marked updating for every confirmed sweep;
					// CreateSioSweepTask.endTask clears the mark.
					mainWindowContext.getHardwareSioScansView().setUpdating(true);
					TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
					destdlg.startLongTask();
				}
			}
		}
	}
	/**
	 * Overrides the inherited warning so that findSingleLink reports a sweep instead of a scan.
	 */
	@Override
	protected void warnMultipleLinks(Link link)
	{
		String title = "Multiple Links Selected";
		String msg = "Multiple links are selected. A sweep will only be created for the first link '" + link.getDescription() + "'.";
		MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.INFORMATION_MESSAGE);
	}
	
	@Override
	public String getHandlerName()
	{
		return "CreateSioSweep";
	}
}
