package ui.views;

import ui.data.labtools.LabTool;
import ui.views.waveform.WaveformLabelProvider;

/**
 * Adapts a lab tool to a waveform label provider; the label always comes from the tool itself.
 */
class LabToolNameAdapter implements WaveformLabelProvider {
	final PlanAheadTab2 view;
	final LabTool labTool;

	LabToolNameAdapter(PlanAheadTab2 view, LabTool labTool) {
		this.view = view;
		this.labTool = labTool;
	}

	@Override
	public String getLabel() {
		return labTool.getLabel();
	}
}
