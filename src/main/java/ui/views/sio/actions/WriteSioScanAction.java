/*
 * Writes a serial I/O scan's data to a file. The scan is either fixed at construction or taken
 * from the selection. run refuses while a scan is running and warns when the scan has no data.
 * Otherwise it asks for a file in WriteSioScanDialog and then starts a WriteSioScanTask.
 */
package ui.views.sio.actions;

import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.projectcommands.ViewCommand;

public class WriteSioScanAction extends ViewCommand
{
	/**
	 * Set only by the two-argument constructor; when it is null, canRun and run fall back to the
	 * selection.
	 */
	private HwSioScan scan = null;
	
	public WriteSioScanAction(ViewContext2 context)
	{
		super(context);
	}
	
	public WriteSioScanAction(ViewContext2 context, HwSioScan scan)
	{
		this(context);
		this.scan = scan;
	}
	
	@Override
	public boolean canShow()
	{
		return true;
	}

	@Override
	protected boolean canRun()
	{
		return !SioManager.hasRunningScan() && (scan != null || SioViewHelper.hasScan(mainWindowContext.getSelection()));
	}

	@Override
	protected void run()
	{
		// While any scan is running, the user gets the in-progress message and nothing is written.
		if (SioManager.hasRunningScan())
		{
			SioViewHelper.showScanInProgress(mainWindowContext);
		}
		else
		{
			HwSioScan selectedScan = scan;
			if (selectedScan == null)
			{
				// The loop visits every selected object but keeps only the first HwSioScan, so
				// with two scans selected only the first is written.
				for (Selectable selectable : (Collection<Selectable>) mainWindowContext.getSelection().getSelectedObjects())
				{
					HwSioScan tmpScan = null;
					if (selectable instanceof HwSioScan)
					{
						tmpScan = (HwSioScan)selectable;
						if (selectedScan == null)
						{
							selectedScan = tmpScan;
						}
					}
				}
			}
			if (selectedScan != null)
			{
				// A scan without ready data gets a warning and no dialog.
				if (!selectedScan.isDataReady())
				{
					String title = "No Scan Data for " + selectedScan.getDescription();
					String msg = "The scan does not have any data to write.";
					MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, title, JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					WriteSioScanDialog dialog = new WriteSioScanDialog(mainWindowContext, selectedScan);
			        dialog.showDialog();
			        if (dialog.isOK())
			        {
			        	WriteSioScanTask task = new WriteSioScanTask(selectedScan, dialog.getFileName());
						TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
						destdlg.startLongTask();
			        }
				}
			}
		}
	}

	@Override
	public String getHandlerName()
	{
		return "WriteSioScan";
	}
}
