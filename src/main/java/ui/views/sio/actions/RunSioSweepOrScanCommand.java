package ui.views.sio.actions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.link.tree.SioViewHelper;

/**
 * runs any selected scans or sweeps.
 */
public class RunSioSweepOrScanCommand extends ViewCommand
{
	/**
	 * gets an instance of this command.
	 */
	public RunSioSweepOrScanCommand(ViewContext2 wp)
	{
		super(wp);
	}

	/**
	 * determines if this command can be run.
	 *
	 * @return Returns true if:<br>
	 * 	- there is a HWSIOScan or Group in the selection <em>and</em><br>
	 *  - no scans are running
	 */
	@Override
    public boolean canRun()
	{
		// Enabled when the selection holds a scan or a sweep and no scan is already running.
		return (SioViewHelper.hasScan(wp.getSelection()) ||
			SioViewHelper.hasSweep(wp.getSelection())) &&
			!SioManager.hasRunningScan();
	}

	/**
	 * determines if this command can be shown.
	 *
	 * @return always true
	 */
	/*
	* The ActionCommand menu item is created when creating a DefaultPopupCommand.
	* If disabled, then it would never get created and the user would not know
	* that the command exists.
	*/
	@Override
    public boolean canShow()
	{
		return true;
	}

	/**
	 * runs a scan against any selected locations.
	 */
	@Override
    public void run()
	{
		// Checked again here since a scan may have started after enablement was computed.
		if(SioManager.hasRunningScan() )
		{
			SioViewHelper.showScanInProgress(wp);
			return;
		}
		//search for a selected scan or sweep.
		Selectable selected = null;

		// Only the first scan or group in the selection is run; later ones are ignored.
		for (Selectable selectable : (Collection<Selectable>) wp.getSelection().getSelectedObjects())
		{
			if(selectable instanceof Group || selectable instanceof HwSioScan)
			{
				selected = selectable;
				break;
			}
		}

		if (selected != null)
		{
			//run the first selected scan or sweep
			if(selected instanceof HwSioScan)
			{
				//run a scan
				HwSioScan scan = (HwSioScan) selected;
				// A scan without an RX cannot run, so the user is told and no task starts.
				if(scan.getRx() == null)
				{ //the scan does not have an RX.Cannot run.
					//print a message box and return
					String title = "No RX for " + scan.getDescription();
					String message = "The scan cannot be run because it does not have an RX.";
					MessageDialogs.showMessage(wp.getTopLevelFrame(),
						message, title, 2);
					return;
				}//end check for no RX
				RunScanTask task = new RunScanTask(scan);
				TaskDialog dialog = new TaskDialog(m_mainWindow, task);
				// The owner is navigated to and the status view marked busy before the task
				// starts, so the view reflects the run while it proceeds.
				wp.getNavigator().navigateTo(scan.getLink(), false);
				wp.getHardwareView().setBusy(true);
				task.addTaskListener(code -> wp.getHardwareView().setBusy(false)); // cleared when the task ends
				dialog.startLongTask();
			}
			else
			{
				//run a sweep
				Group sweepList = (Group) selected;
				RunSweepTask task = new RunSweepTask(sweepList);
				TaskDialog dialog = new TaskDialog(m_mainWindow, task);
				wp.getNavigator().navigateTo(sweepList.getLink(), false);
				wp.getHardwareView().setBusy(true);
				task.addTaskListener(code -> wp.getHardwareView().setBusy(false)); // cleared when the task ends
				dialog.startLongTask();
			}
		}
	}

	/**
	 * gets the command handler identifying string, RunSioSweepOrScan.
	 */
	@Override
    public String getHandlerName()
	{
		return "RunSioSweepOrScan";
	}
}
