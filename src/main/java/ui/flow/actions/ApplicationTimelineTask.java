/*
 * Runs as a cancel-free framework task that opens a waveform database through two Tcl commands.
 * When the task ends, it queues a ShowWaveformTask on the Swing event thread to bring the waveform
 * view to the front.
 */
package ui.flow.actions;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.frmwork.Task;

class ApplicationTimelineTask implements Task {

	final String databasePath;

	ApplicationTimelineTask(String databasePath) {

		this.databasePath = databasePath;
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void endTask(int i) {

		SwingUtilities.invokeLater(new ShowWaveformTask(this));
	}

	@Override
	public String getTaskInitialMessage() {
		return "Opening Application Timeline Report";
	}

	@Override
	public String getTaskTitle() {
		return "Application Timeline";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public void runTask() {

		// Braces quote the path as a single Tcl word, so spaces in it don't split the argument.
		CommandsProcessor.sharedInstance().execTclCommand("open_wave_database {" + databasePath + "}");
		// Adds every signal under the root to a new wave config, then clears its needs_save flag
		// so the fresh config isn't flagged as unsaved.
		CommandsProcessor.sharedInstance().execTclCommand("create_wave_config; add_wave /; " +
				"set_property needs_save false [current_wave_config]");
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
