package ui.views.sio.actions;

import java.util.Collection;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.siolink.HwSioScan;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.link.tree.SioViewHelper;

/**
 * displays any selected completed scans.
 */
public class DisplaySioScansCommand extends ViewCommand
{
	/**
	 * gets an instance of this command.
	 *
	 * @param wp the work views that will be displaying the representation  of
	 *                 any selected completed scans
	 */
	public DisplaySioScansCommand(ViewContext2 wp)
	{
		super(wp);
	}

	/**
	 * determines if this command can be run.
	 *
	 * @return Returns true if there is a HWSIOScan in the selection.
	 */
	@Override
    public boolean canRun()
	{
		// Enabled whenever the selection holds a scan; status and data checks are left to run so
		// the user gets a message rather than a disabled item.
		return SioViewHelper.hasScan(wp.getSelection());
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
	 * runs a display of the SIO scan for any selected completed scans.
	 */
	@Override
    public void run()
	{
		Selectable selectable = null;
		// Every selected completed scan is handled in turn, so selecting several scans can open
		// several displays or several message dialogs.
		for (Selectable selected : (Collection<Selectable>) wp.getSelection().getSelectedObjects())
		{
			selectable = selected;
			if (selectable instanceof HwSioScan)
			{
				HwSioScan scan = (HwSioScan) selectable;
				if (scan.isDataReady())
				{
					// Only scans with data whose status is done or stopped are shown; the status
					// match ignores case.
					if (scan.getStatus().equalsIgnoreCase(HwSioScan.DONE_STATE) ||
						(scan.getStatus().equalsIgnoreCase(HwSioScan.STOPPED_STATE)))
					{
						if (scan.isDisplayable())
						{
							HwCommands.displayScan((HwSioScan) selectable, true);
						}
						else
						{ //cannot display this scan.
							String title = "Cannot Display Scan";
							String message = "Unable to display " + scan.getScanTypeString() + " Scan Type.";
							// The message type is passed as the raw value 2, the same value used
							// by the other dialogs in this command.
							MessageDialogs.showMessage(wp.getTopLevelFrame(),
								message, title, 2);
						}
					}
					else
					{
						String title = "Scan Not Complete for " + scan.getDescription();
						String message = "Please wait until the scan status is 'Done' "
							+ "or 'Stopped'.";
						MessageDialogs.showMessage(wp.getTopLevelFrame(),
							message, title, 2);
					}
				}
				else
				{
					String title = "No Scan Data for " + scan.getDescription();
					String message = "The scan plot cannot be viewed because there is no "
						+ "available scan data.";
					MessageDialogs.showMessage(wp.getTopLevelFrame(),
						message, title, 2);
				}
			}
		}
	}

	/**
	 * gets the name of the handler that handles this command.
	 *
	 * @return Returns the name of the "DisplaySioScans" handler.
	 */
	@Override
    public String getHandlerName()
	{
		return "DisplaySioScans";
	}
}
