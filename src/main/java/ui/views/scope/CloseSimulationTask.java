/*
 * Closes the simulation as a task that cannot be cancelled. It calls the simulationi binding with
 * the executive's m_cPtr and the saveOnClose flag. The progress display is shown immediately and
 * is not indeterminate, and endTask does nothing.
 */
package ui.views.scope;

import ui.frmwork.Task;
import ui.views.simulator.executive.simulationi;

class CloseSimulationTask implements Task
{
    final boolean saveOnClose;
	final ExecutionContext executive;

	CloseSimulationTask(ExecutionContext executive, boolean saveOnClose)
    {
        this.executive=executive;
        this.saveOnClose = saveOnClose;
    }

    
    
	@Override
	public String getTaskTitle()
	{
		return "Close";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Closing Simulation";
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return true;
	}

	@Override
	public void runTask()
	{
	    // saveOnClose is passed through unchanged with the executive's handle.
	    simulationi.SimulationExecutive_closeSimulation(executive.m_cPtr, saveOnClose);
	}

	@Override
	public void endTask(int i)
	{
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}
}
