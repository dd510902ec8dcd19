package ui.views.sio.actions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.ScanVector;
import ui.data.labtools.siolink.SioSweepVector;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * stops any selected running scans or sweeps.
 */
public class StopSioSweepOrScanCommand extends ViewCommand
{
	/**
	 * gets an instance of this command.
	 */
	public StopSioSweepOrScanCommand(ViewContext2 wp)
	{
		super(wp);
	}

	/**
	 * determines if this command can be run.
	 *
	 * @return Returns true if there is a HWSIOScan or Sweep Group runnning in the selection
	 *
	 */
	@Override
    public boolean canRun()
	{
		//for all selected objects
		for (Selectable selectable : (Collection<Selectable>) wp.getSelection().getSelectedObjects())
		{
			// Enabled only if some selected scan or sweep group is running right now; stopped
			// items alone leave it disabled.
			if (((selectable instanceof Group) && ((Group) selectable).isRunning()) ||
				((selectable instanceof HwSioScan) && ((HwSioScan) selectable).isRunning()))
			{
				return true;
			}
		}

		return false;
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
	 * runs a stop scan or sweep against any selected locations.
	 */
	@Override
    public void run()
	{
		//search for the first selected running scan or sweep.
		Selectable selected = null;

		// Only the first running scan or group found is stopped, even if several are selected.
		for (Selectable selectable : (Collection<Selectable>) wp.getSelection().getSelectedObjects())
		{
			if ((((selectable instanceof Group) && ((Group) selectable).isRunning())) ||
				((selectable instanceof HwSioScan) && ((HwSioScan) selectable).isRunning()))
			{
				selected = selectable;
				break;
			}
		}

		if (selected != null)
		{
			//stop the first selected scan or sweep
			if (selected instanceof HwSioScan)
			{
				//cancel first selected scan
				ScanVector scanList = new ScanVector();
				// The list holds just this one scan, so the size check below always passes.
				scanList.addScan((HwSioScan) selected);

				if (scanList.size() > 0)
				{
					StopScanTask task = new StopScanTask(scanList);
					TaskDialog dialog = new TaskDialog(m_mainWindow, task);
					wp.getHardwareView().setBusy(true);
					task.addTaskListener(code -> wp.getHardwareView().setBusy(false)); // cleared when the task ends
					dialog.startLongTask();
				}
			}
			else
			{
				//cancel the first selected sweep
				SioSweepVector sweepList = new SioSweepVector();

				// The same selected group is added once per selected object, so the list holds as
				// many copies of it as there are selected items.
				for (Selectable selectable : (Collection<Selectable>) wp.getSelection().getSelectedObjects())
				{
					sweepList.addSweep((Group) selected);
				}

				if (sweepList.size() > 0)
				{
					// The sweep stop runs in a dialog task, with the status view marked busy first
					// like the scan path.
					StopSweepTask task = new StopSweepTask(sweepList);
					TaskDialog dialog = new TaskDialog(m_mainWindow, task);
					wp.getHardwareView().setBusy(true);
					task.addTaskListener(code -> wp.getHardwareView().setBusy(false)); // cleared when the task ends
					dialog.startLongTask();
				}
			}
		}
	}

	/**
	 * gets the command handler identifying string.
	 *
	 * @return Returns the name of the StopSioSweepOrScan handler.
	 */
	@Override
    public String getHandlerName()
	{
		return "StopSioSweepOrScan";
	}
}
