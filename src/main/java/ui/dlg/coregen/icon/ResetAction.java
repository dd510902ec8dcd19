/*
 * Button handler that has the panel clearMappings, then updateUnmapButtons so the unmap buttons
 * match the emptied mapping.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener {
	final InterfacePortMappingPanel dialog;

	ResetAction(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.clearMappings();
		dialog.updateUnmapButtons();
	}
}
