package ui.frmwork;

/**
 * A unit of work run with a progress display.
 */
public interface Task {

  public String getTaskTitle();

  public String getTaskInitialMessage();

  /**
   * Returns true if the runTask() code can be interrupted safely.
   */
  public boolean canCancelTask();

  /**
   * Run the task.
   * 
   * @throws CommandFailedException
   */
  public void runTask() throws CommandFailedException ;

  /**
   * Indicates whether the progress of the task is indeterminate.
   */
  public boolean isIndeterminate();
  
  /**
   * Called when the task ends, with the given code.
   */
  public void endTask(int code);

  /**
   * Whether the progress bar is shown as soon as the task starts.
   */
  public boolean showProgressBarImmediately();
}
