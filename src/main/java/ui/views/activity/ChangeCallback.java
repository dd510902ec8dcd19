/*
 * Receives the task type code from ActivityMonitorTask when the task ends.
 */
package ui.views.activity;

public interface ChangeCallback {
	public void onTaskFinished(int taskType);
}
