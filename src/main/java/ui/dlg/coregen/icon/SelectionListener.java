/*
 * Recomputes the panel's map button state on every selection event, including adjusting ones,
 * since getValueIsAdjusting is not checked.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
	final InterfacePortMappingPanel dialog;

	SelectionListener(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		dialog.updateMapButtonState();
	}
}
