/*
 * Single-method callback that is handed an int code through taskEnded.
 */
package ui.frmwork;

public interface TaskEndedListener {

  public void taskEnded(int code);
}
