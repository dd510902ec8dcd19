/*
 * Acts on SELECTED events only, so once per change: it relays out this row's grid and recomputes
 * the dialog's command.
 */
package ui.dlg.efuse;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DirectionItemListener implements ItemListener {
	final FileOptionPanel panel;
	DirectionItemListener(FileOptionPanel p) {
		panel=p;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED) {
			panel.dialog.relayout(panel.bitfile);
			panel.dialog.updateCommand();
		}
	}
}
