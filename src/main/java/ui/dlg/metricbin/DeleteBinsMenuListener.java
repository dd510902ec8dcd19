/*
 * Popup menu action that deletes the selected table rows, reaching the bin panel through the popup
 * listener that built the menu.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteBinsMenuListener implements ActionListener {
	final MetricBinPopupListener popupListener;
	DeleteBinsMenuListener(MetricBinPopupListener popupListener){
		this.popupListener = popupListener;
	}
	public void actionPerformed(ActionEvent e) {
		popupListener.panel.deleteSelectedBins();
	}
}
