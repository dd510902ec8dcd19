package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.pblockops.PblockChangeRequest;

/**
 * Stores KeepAll in the dialog when its radio button is chosen.
 */
class ModeListenerC implements ActionListener{
	final LocModeDialog d;
	ModeListenerC(LocModeDialog x){
		d = x;
	}
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		d.mode= PblockChangeRequest.KeepAll;
	}
}
