/*
 * On every selection change, refreshes the physical ports model, redraws the physical port list
 * through updateUI, then recomputes the panel's map button state.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefreshListener implements ListSelectionListener {
	final InterfacePortMappingPanel dialog;

	SelectionRefreshListener(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		dialog.physicalPortsModel.refresh();
		dialog.physicalPortList.updateUI();
		dialog.updateMapButtonState();
	}
}
