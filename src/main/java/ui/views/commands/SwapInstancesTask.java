/*
 * Task run from SwapLocationsAction's dialog that swaps two placed instances through PlaceCommands
 * on the owner's floorplan design. It cannot be cancelled, shows an indeterminate progress bar
 * that is not displayed at once, and does nothing in endTask.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Iterator;

import ui.cmd.PlaceCommands;
import ui.data.HierInstance;
import ui.frmwork.Task;

class SwapInstancesTask implements Task
{
	final Collection instances;
	final SwapLocationsAction owner;

	SwapInstancesTask(SwapLocationsAction owner, Collection instances)
	{
		this.owner = owner;
		this.instances = instances;
	}

	@Override
	public String getTaskTitle()
	{
		return "Swap locations";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Swap LOC constraints for instances...";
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

		Iterator iter = instances.iterator();
		// Only the first two elements are read, so iteration order decides which one is inst1; a
		// collection with fewer than two throws NoSuchElementException.
		HierInstance inst1 = (HierInstance) iter.next();
		HierInstance inst2 = (HierInstance) iter.next();

		// The swap acts on the design held by the owner's floorplan tab at run time.
		helper.swapInstances(owner.floorplanTab.getDesign(), inst1, inst2);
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
