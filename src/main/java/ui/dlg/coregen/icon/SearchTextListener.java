/*
 * On a searchText change in the physical port list's filter field, refreshes the physical ports
 * model, reinstalls it on the list and redraws the list.
 */
package ui.dlg.coregen.icon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SearchTextListener implements PropertyChangeListener {
	final InterfacePortMappingPanel dialog;

	SearchTextListener(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("searchText".equals(evt.getPropertyName())) {
			// Detached during the refresh so that property changes fired meanwhile do not re-enter
			// this listener; it is reattached afterwards.
			dialog.physicalPortList.getFilterField().removePropertyChangeListener(this);
			dialog.physicalPortsModel.refresh();
			dialog.physicalPortList.setModel(dialog.physicalPortsModel);
			dialog.physicalPortList.updateUI();
			dialog.physicalPortList.getFilterField().addPropertyChangeListener(this);
		}
	}
}
