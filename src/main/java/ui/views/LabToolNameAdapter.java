/*
 * Waveform label provider that labels a wave with its timestamp string.
 */
package ui.views;

import ui.data.labtools.Wave;
import ui.views.waveform.WaveformLabelProvider;

class LabToolNameAdapter implements WaveformLabelProvider {
	final PlanAheadTab2 view;
	final Wave labTool;

	LabToolNameAdapter(PlanAheadTab2 view, Wave labTool) {
		this.view = view;
		this.labTool = labTool;
	}

	/**
	 * The label comes straight from the wave, with no formatting.
	 */
	@Override
	public String getLabel() {
		return labTool.getTimeStamp();
	}
}
