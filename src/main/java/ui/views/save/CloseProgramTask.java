package ui.views.save;

import ui.frmwork.Task;

/**
 * Task that closes the program-debug tab behind a progress dialog and then, when tclSave is true,
 * queues the follow-up close.
 */
class CloseProgramTask implements Task
{
	final boolean tclSave;
	final boolean saveProject;
	final Task fTask;
	final HardwareManagerView owner;
	
	CloseProgramTask(HardwareManagerView owner, boolean tclSave, boolean saveProject, Task fTask)
	{
		this.owner = owner;
		this.tclSave = tclSave;
		this.saveProject = saveProject;
		this.fTask = fTask;
	}
	 /** 
     * Returns the title of the task.
     * 
     * @return the title of the task
     */
	@Override
	public String getTaskTitle()
	{
		return "Close Program and Debug";
	}
	
	/** 
     * Returns the initial progress message.
     * 
     * @return the initial message
     */
    @Override
    public String getTaskInitialMessage()
    {
    	return "Closing Program and Debug...";
    }
    
    /**
     * This task cannot be cancelled.
     * 
     * @return false
     */
    @Override
    public boolean canCancelTask()
    {
    	return false;
    }
    
    /** 
     * Closes the design tab.
     */
    @Override
    public void runTask()
    {
    	// Runs the close through closeDesignSafely, which moves the tab close onto the event
    	// thread when needed.
    	owner.closeDesignSafely(tclSave, saveProject);
    }
    
    /**
     * Runs the follow-up close when tclSave is set.
     * 
     * @param taskStatus the status code of the completed task
     */
    @Override
    public void endTask(int taskStatus)
    {
    	// The follow-up close runs whatever the task status, even after a failure.
    	if (tclSave)
    		owner.closeAfterTask(fTask);
    }
    
    /** 
     * Progress of this task is indeterminate.
     */
    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    /**
     * The progress bar is not shown immediately.
     */
    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
