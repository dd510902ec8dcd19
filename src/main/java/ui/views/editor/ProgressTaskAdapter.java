/*
 * Wraps a TextTask so a progress dialog can run it as a Task. Title, initial message, run and end
 * pass straight through, while the task is never cancellable, always indeterminate and does not
 * show its bar immediately.
 */
package ui.views.editor;

import ui.frmwork.Task;

public class ProgressTaskAdapter
	implements Task
{
	/**
	 * The class that implements the business logic of the task.
	 */
	private TextTask	task;

	public ProgressTaskAdapter(TextTask task)
	{
		this.task = task;
	}
	
	@Override
	public String getTaskTitle()
	{
		return this.task.getTitle();
	}
	
	@Override
	public String getTaskInitialMessage()
	{
		return this.task.getInitialMessage();
	}
	
	@Override
	public boolean canCancelTask()
	{
		return	false;
	}
	
	@Override
	public void runTask()
	{
		this.task.run();
	}
	
	@Override
	public void endTask(int reportCode)
	{
		this.task.end();
	}
	
	@Override
	public boolean isIndeterminate()
	{
		return	true;
	}
	
	@Override
	public boolean showProgressBarImmediately()
	{
		return	false;
	}
}
