package ui.views.sio.actions;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.link.tree.SioViewHelper;

/**
 * command to read CSV files for Scans from disk
 */
public class WriteSioScanCommand extends ViewCommand
{
	/**
	 * gets an instance of this command.
	 *
	 * @param wp the view
	 */
	public WriteSioScanCommand(ViewContext2 wp)
	{
		super(wp);
	}

	/**
	 * returns true if this command can be shown on a menu
	 */
	@Override
    public boolean canShow()
	{
		return true;
	}

	/**
	 * returns true if this command can be run
	 */
	@Override
    protected boolean canRun()
	{
		// Disabled while a scan runs, since reading a file is refused in that state.
		return !SioManager.hasRunningScan();
	}

	/**
	 * reads a scan file chosen by the user
	 */
	@Override
    protected void run()
	{
		// Checked again at run time because a scan may have started after the enabled state was
		// computed.
		if(SioManager.hasRunningScan() )
		{
			SioViewHelper.showScanInProgress(wp);
			return;
		}

		final boolean multiSelection = false;
		final boolean forSaving = false;
		final List filters = new ArrayList();
		// Only CSV files are offered in the chooser.
		filters.add(0, HFileView.createCsvFileFilter());// only show csv files
		final String title = "Read Scan File";


		String filename = FileChooserDialogs.chooseFile(m_mainWindow,
			title, filters, multiSelection, FileChooserDialogs.getUserDir(), forSaving);

		// A null name means the user cancelled the chooser, and nothing is read.
		if (filename != null)
		{
			ReadSioScanTask task = new ReadSioScanTask(filename);
			TaskDialog dialog = new TaskDialog(m_mainWindow, task);
			dialog.startLongTask();
		}
	}

	/**
	 * gets the command handler identifying string, WriteSioScan.
	 */
	@Override
    public String getHandlerName()
	{
		return "WriteSioScan";
	}
}
