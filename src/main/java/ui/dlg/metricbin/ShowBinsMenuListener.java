/*
 * Popup menu action that marks every selected bin as shown, reaching the bin panel through the
 * popup listener that built the menu.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBinsMenuListener implements ActionListener {
	final MetricBinPopupListener popupListener;
	ShowBinsMenuListener(MetricBinPopupListener popupListener){
		this.popupListener = popupListener;
	}
	public void actionPerformed(ActionEvent e) {
		popupListener.panel.showSelectedBins();
	}
}
