/*
 * Button handler that calls changeMapping(true) on the panel, then updateUnmapButtons so the
 * button states follow the changed mappings.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {
	final InterfacePortMappingPanel dialog;

	SelectAllAction(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.changeMapping(true);
		dialog.updateUnmapButtons();
	}
}
