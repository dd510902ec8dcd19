package ui.views.editor;

/**
 * A text operation that is run as a progress task.
 */

public interface TextTask
{
	/**
	 * Describes this formatter.
	 * @return Returns the human-readable description of the formatter.
	 */
	public String getTitle();
	
	/**
	 * @return The initial message to be reported in the progress dialog. 
	 */
	public String getInitialMessage();
	
	/**
	 * The business logic implemented by the task.
	 */
	public void run();
	
	/**
	 * Called when the task has ended.
	 */

	public void end();
}
