package ui.views.waveform.namevalue;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands focus gained by the value list on to the waveform editor.
 * 
 */
class ValueListFocusHandler extends FocusAdapter {

	final ValueList owner;

	ValueListFocusHandler(ValueList valueList) {
		owner = valueList;
		
	}
	@Override
	public void focusGained(FocusEvent e) {
		// Focus is passed straight on, so keyboard input stays with the editor.
		owner.waveformView.getEditor().requestFocus();
	}

}
