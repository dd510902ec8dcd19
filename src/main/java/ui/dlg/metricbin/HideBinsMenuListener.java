/*
 * Popup menu action that marks every selected bin as hidden, reaching the bin panel through the
 * popup listener that built the menu.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideBinsMenuListener implements ActionListener {
	final MetricBinPopupListener popupListener;
	HideBinsMenuListener(MetricBinPopupListener popupListener){
		this.popupListener = popupListener;
	}
	public void actionPerformed(ActionEvent e) {
		popupListener.panel.hideSelectedBins();
	}
}
