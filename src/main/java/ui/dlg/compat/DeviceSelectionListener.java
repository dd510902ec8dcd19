/*
 * Keeps a SelectDeviceDialog in step with its parts view: on each property change it copies the
 * view's selected part into the dialog and refreshes the OK button state.
 */
package ui.dlg.compat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DeviceSelectionListener implements PropertyChangeListener {
	final SelectDeviceDialog dialog;

	/**
	 * 
	 * @param owner SelectDeviceDialog
	 */
	DeviceSelectionListener(SelectDeviceDialog owner) {
		super();
		
		dialog = owner;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		dialog.selectedDevice = dialog.connectionPanel.getSelectedPart();
		dialog.updateButtons();
	}
}
