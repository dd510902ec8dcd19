/*
 * Wraps a value component under a title and makes layout treat the panel as having the shared
 * constant insets, whatever the inherited border would otherwise report.
 */
package ui.views.waveform.namevalue;

import java.awt.Insets;

import javax.swing.JComponent;

import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.waveform.helpers.WaveformConstants;

/**
 * Titled panel without insets.
 * 
 */
@SuppressWarnings("serial")
class LabeledValuePanel extends ResourceTitledPanel {

	final WaveformNameValuePanel owner;
	
	LabeledValuePanel(WaveformNameValuePanel owner, String title, JComponent value) {
		super(title, value);
		
		this.owner = owner;
		
	}

	@Override
	public Insets getInsets() {
		return WaveformConstants.EMPTY_INSETS;
	}
}
