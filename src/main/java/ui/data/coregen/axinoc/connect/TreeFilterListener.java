/*
 * Shows the outstanding columns of the QoS tree table while the basic button is selected, and
 * hides them otherwise.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeFilterListener implements ActionListener {
	final NocConnectivityWidget model;

	TreeFilterListener(NocConnectivityWidget model) {
		this.model = model;
	}

	public void actionPerformed(ActionEvent event) {
		model.qosTable.setOutstandingColumnsVisible(this.model.basicButton.isSelected());
	}
}
