/*
 * Wraps pasting clipboard text into the waveform as a task for a TaskDialog. runTask hands the
 * stored text and flag to the owning handler's executive. The task cannot be cancelled, does not
 * ask for an immediate progress bar, reports determinate progress and does nothing when it ends.
 */
package ui.views.waveform.controls;

import ui.frmwork.Task;

class ClipboardPasteTask implements Task {

	// ************************************************
	// Instance Data

	final String text;
	final boolean preserveSelection;
	final WaveformEventHandler owner;

	// ************************************************
	// Constructor

	ClipboardPasteTask(WaveformEventHandler owner, String text,
			boolean preserveSelection) {
		this.owner = owner;
		this.text = text;
		this.preserveSelection = preserveSelection;
	}

	@Override
	public String getTaskTitle() {
		return "Add to Waveform";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Adding...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		owner.waveformView.m_executive.paste(text, preserveSelection);
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

	@Override
	public void endTask(int taskStatus) {
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}
}
