/*
 * Applies the stored link settings of a selected serial I/O scan. canRun and run each look up the
 * first HwSioScan in the selection again, and run hands that scan to an ApplySioLinkSettingsTask
 * shown in a TaskDialog.
 */
package ui.views.sio.actions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.labtools.siolink.HwSioScan;
import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.projectcommands.ViewCommand;

public class ApplySioLinkSettingsAction extends ViewCommand
{
	public ApplySioLinkSettingsAction(ViewContext2 context)
	{
		super(context);
	}
	
	@Override
	public boolean canRun()
	{
		HwSioScan scan = findSelectedScan();
		// Runs only if a scan is selected, its LINK_SETTINGS parameter is valid and it has a link.
		// canShow asks only that a scan is present.
		return scan != null && Strings.isValid(scan.getParam(HwSioScan.LINK_SETTINGS)) && scan.getLink() != null;
	}

	private HwSioScan findSelectedScan()
	{
		HwSioScan scan = null;
		// Only the first HwSioScan found is used; later ones are ignored.
		for (Selectable selectable : (Collection<Selectable>) mainWindowContext.getSelection().getSelectedObjects())
		{
			if (selectable instanceof HwSioScan)
			{
				scan = (HwSioScan)selectable;
				break;
			}
		}
		return scan;
	}
	
	@Override
	public boolean canShow()
	{
		return SioViewHelper.hasScan(mainWindowContext.getSelection());
	}
	
	@Override
	public void run()
	{
		ApplySioLinkSettingsTask task = new ApplySioLinkSettingsTask(findSelectedScan());
		TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
		destdlg.startLongTask();
	}
	
	@Override
	public String getHandlerName()
	{
		return "ApplySioLinkSettings";
	}
}
