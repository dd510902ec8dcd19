/*
 * Popup menu action that resets the bins to defaults through the panel owning the popup listener.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDefaultsMenuListener implements ActionListener {
	final MetricBinPopupListener popupListener;
	RestoreDefaultsMenuListener(MetricBinPopupListener popupListener){
		this.popupListener = popupListener;
	}
	public void actionPerformed(ActionEvent e) {
		popupListener.panel.restoreDefaults();
	}
}
