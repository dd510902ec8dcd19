/*
 * Removes every port-to-target connection in the model, blanks each port's CONNECTIONS value, and
 * repaints the options table.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class ClearConnectionsAction implements ActionListener {
	final NocConnectivityWidget model;

	ClearConnectionsAction(NocConnectivityWidget model) {
		this.model = model;
	}

	public void actionPerformed(ActionEvent event) {
		for (ConnectionConfig port : (Vector<ConnectionConfig>) this.model.ports) {
			for (ConnectionConfig axiSPort : (Vector<ConnectionConfig>) this.model.axiStreamPorts) {
				this.model.removeConnection(port.getName(), axiSPort.getName());
			}

			// Cleared after all removals so that the stored value matches the emptied connections.
			port.setValue("CONNECTIONS", "");
		}

		this.model.optionsTable.repaint();
	}
}
