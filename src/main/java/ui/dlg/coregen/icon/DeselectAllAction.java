/*
 * Button handler that calls changeMapping(false) on the panel, then updateUnmapButtons so the
 * button states follow the changed mappings.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllAction implements ActionListener {
	final InterfacePortMappingPanel dialog;

	DeselectAllAction(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.changeMapping(false);
		dialog.updateUnmapButtons();
	}
}
