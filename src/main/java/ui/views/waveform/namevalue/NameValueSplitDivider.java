package ui.views.waveform.namevalue;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Insets;

import ui.utils.jide.ThemedSplitPane;
import ui.views.waveform.helpers.WaveformConstants;

/**
 * Split pane for the Name/Value panel that passes divider drags on to the
 * waveform split pane.
 */
class NameValueSplitDivider extends ThemedSplitPane {

	final WaveformNameValuePanel owner;
	
	NameValueSplitDivider(WaveformNameValuePanel owner, int orientation) {
		super(orientation);
		this.owner = owner;
		
	}

	@Override
	public Insets getInsets() {
		return WaveformConstants.EMPTY_INSETS;
	}


	@Override
	protected void finishDraggingTo(JideSplitPaneDivider divider, int location) {
		// pass on dragged position to waveform split pane
		int loc = location - getDividerLocation(0);
		owner.waveformView.getToplevel().setDividerLocation(loc);

		super.finishDraggingTo(divider, location);
	}
}
