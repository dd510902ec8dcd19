package ui.views.waveform.namevalue;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands focus gained by the name table on to the waveform editor.
 * 
 */
class NameTableFocusHandler extends FocusAdapter {

	final NameTable owner;
	
	NameTableFocusHandler(NameTable table) {
		owner = table;
		
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Focus is passed straight on, so the editor keeps keyboard focus after a click on the
		// table.
		owner.waveformView.getEditor().requestFocus();
	}

}
