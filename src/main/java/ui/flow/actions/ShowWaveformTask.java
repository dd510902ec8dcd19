package ui.flow.actions;

import ui.views.ViewType2;
import ui.views.waveform.WaveformView;

class ShowWaveformTask implements Runnable {

	final ApplicationTimelineTask task;

	ShowWaveformTask(ApplicationTimelineTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The lookup can return null, for instance when the database failed to open; then nothing
		// is shown.
		WaveformView waveform =
				(WaveformView)FedCommands.getActiveProjectView().getView(ViewType2.WAVEFORM);
		if (waveform != null) {
			FedCommands.getActiveProjectView().showView(waveform, true);
		}
	}
}
