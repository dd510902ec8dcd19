/*
 * Runnable queued when ApplicationTimelineTask ends. It finds the active project's waveform view
 * and activates it, or does nothing if there is no such view.
 */
package ui.flow.actions;

import ui.views.waveform.WaveformView;

class ShowWaveformTask implements Runnable {

	final ApplicationTimelineTask task;

	ShowWaveformTask(ApplicationTimelineTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		WaveformView waveform =
				FedCommands.getActiveProjectView().findWaveformView();
		if (waveform != null) {
			FedCommands.getActiveProjectView().activateView(waveform, true);
		}
	}
}
