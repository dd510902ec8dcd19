/*
 * Downloads the app catalog as a cancellable messaging task with an indeterminate progress bar,
 * which is not shown immediately. The base runTask runs before the download.
 */
package ui.dlg.app;

import ui.data.tclapp.AppMessagingBase;
import ui.data.tclapp.TclAppUtils;
import ui.views.save.PlanAheadTab;

/** Task that downloads the latest app catalog. */
class RefreshCatalogTask extends AppMessagingBase
{
	public RefreshCatalogTask(PlanAheadTab tab)
	{
		super(tab);
	}
		
	@Override
	public String getTaskTitle()
	{
		return "Refresh Catalog";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Downloading the latest version of the catalog...";
	}

	@Override
	public boolean canCancelTask()
	{
		return true;
	}
	
	@Override
	public void runTask()
	{
		super.runTask();
		TclAppUtils.downloadCatalog();
	}

	@Override
	public void endTask(int result)
	{
		// This only defers to the base class and adds no notification, unlike the install and
		// update tasks.
		super.endTask(result);
	}
	
	@Override
	public boolean isIndeterminate()
	{
		return true;
	}
	
	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
