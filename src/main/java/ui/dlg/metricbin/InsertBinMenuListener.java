/*
 * Popup menu action that opens the insert-bin dialog through the panel owning the popup listener.
 */
package ui.dlg.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertBinMenuListener implements ActionListener {
	final MetricBinPopupListener popupListener;
	InsertBinMenuListener(MetricBinPopupListener popupListener){
		this.popupListener = popupListener;
	}
	public void actionPerformed(ActionEvent e) {
		popupListener.panel.insertBin();
	}
}
