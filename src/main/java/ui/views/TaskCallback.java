/*
 * Callback with no arguments that OpenHardwareTargetTask runs at the end of its task.
 */
package ui.views;

public interface TaskCallback {
	public abstract void run();
}
