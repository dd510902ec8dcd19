/*
 * Non-cancellable task, started by SwapLocationsAction for two selected sites, that swaps them
 * through PlaceCommands.swapSites on the owner's floorplan design. Progress is indeterminate and
 * endTask does nothing.
 */
package ui.views.commands;

import ui.cmd.PlaceCommands;
import ui.data.device.site.Site;
import ui.frmwork.Task;

class SwapSitesTask implements Task
{
	/**
	 * The sites are fixed at construction, and no further check is made before the swap.
	 */
	final Site site1, site2;
	final SwapLocationsAction owner;

	SwapSitesTask(SwapLocationsAction owner, Site site1, Site site2)
	{
		this.owner = owner;
		this.site1 = site1;
		this.site2 = site2;
	}

	@Override
	public String getTaskTitle()
	{
		return "Swap locations";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Swap LOC constraints found in sites...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		PlaceCommands helper = new PlaceCommands();
		helper.swapSites(owner.floorplanTab.getDesign(), site1, site2);
	}

	@Override
	public void endTask(int status)
	{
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
