package ui.views.waveform;

import java.awt.Component;
import java.awt.Insets;

import ui.utils.swing.HScrollPane;
import ui.views.waveform.helpers.WaveformConstants;

class WaveformScrollPane extends HScrollPane {

	final WaveformPanel panel;

	/**
	 * The panel reference is set right after the super constructor, which must run first; until
	 * then getName gives the base name.
	 */
	WaveformScrollPane(WaveformPanel panel, Component editor, boolean useTabs) {
		super(editor, useTabs);
		this.panel = panel;
	}

	@Override
	public String getName() {
		if (panel == null) return super.getName(); // unbound while the base constructor runs
		return panel.view.getName() + "_scrollPane";
	}

	/**
	 * Returns empty insets so the editor fills the pane with no border gap.
	 */
	@Override
	public Insets getInsets() {
		return WaveformConstants.EMPTY_INSETS;
	}

}
