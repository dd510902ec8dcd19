/*
 * Non-cancellable task started by SwapLocationsAction that swaps the locations of two ports via
 * PlaceCommands.swapPorts on the owner's floorplan design. It shows an indeterminate progress bar
 * that is not displayed immediately, and endTask does nothing.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Iterator;

import ui.cmd.PlaceCommands;
import ui.data.signal.Signal;
import ui.frmwork.Task;

class SwapPortsTask implements Task
{
	final Collection ports;
	final SwapLocationsAction owner;

	SwapPortsTask(SwapLocationsAction owner, Collection ports)
	{
		this.owner = owner;
		this.ports = ports;
	}

	@Override
	public String getTaskTitle()
	{
		return "Swap locations";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Swap LOC constraints for ports...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		Iterator iter = ports.iterator();
		// Takes the first two ports in iteration order; the action passes a list holding port1
		// then port2, after canSwapSignals has accepted them.
		Signal port1 = (Signal) iter.next();
		Signal port2 = (Signal) iter.next();

		PlaceCommands helper = new PlaceCommands();
		helper.swapPorts(owner.floorplanTab.getDesign(), port1, port2);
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
