/*
 * Single-method callback that receives an int code when a task ends.
 */
package ui.frmwork;

public interface TaskEndListener {

  public void endTask(int code);
}
