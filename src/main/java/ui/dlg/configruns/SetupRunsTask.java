package ui.dlg.configruns;

import ui.frmwork.Task;

/**
 * Builds out the first set of runs in the run table when the task ends.
 */
class SetupRunsTask implements Task
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final SetupRunsListener listener;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////
    SetupRunsTask(SetupRunsListener listener)
    {
    	this.listener = listener;
    }

	//////////////////////////////////////////////////
	// getTaskTitle
	//////////////////////////////////////////////////
	@Override
	public String getTaskTitle()
	{
		return "Setting up Configuration Runs";
		
	}

	//////////////////////////////////////////////////
	// getTaskInitialMessage
	//////////////////////////////////////////////////
	@Override
	public String getTaskInitialMessage()
	{
		return "Setting up Configuration Runs";
	}

	//////////////////////////////////////////////////
	// canCancelTask
	//////////////////////////////////////////////////
	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	//////////////////////////////////////////////////
	// runTask
	//////////////////////////////////////////////////
	@Override
	public void runTask()
	{
		
	}

	//////////////////////////////////////////////////
	// endTask
	//////////////////////////////////////////////////
	@Override
	public void endTask(int status)
	{
        // Any edit in progress is committed before new rows are inserted under it.
        if (listener.panel.m_treeTable.getCellEditor() != null) 
        {
        	listener.panel.m_treeTable.getCellEditor().stopCellEditing();
        }
        
        // there exists no runs, but there are configurations.
		// we will set up the runs if this is the case.
        listener.panel.autoCreateRuns();
        
		// Hides the overlay directly; update then sets it again from the row count.
		listener.panel.setOverlayVisible(false);
		listener.panel.update();
	}

	//////////////////////////////////////////////////
	// isIndeterminate
	//////////////////////////////////////////////////
	@Override
	public boolean isIndeterminate()
	{
		return false;
	}

	//////////////////////////////////////////////////
	// showProgressBarImmediately
	//////////////////////////////////////////////////
	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
