/*
 * Callback told when a log console receives its first output after being empty.
 */
package ui.views.log;

public interface RunLogListener {
	public void onOutputStarted(RunLogView owner);
}
