/*
 * Auto-connects every port in the model to targets on a button press, stores each port's resulting
 * connection list in its CONNECTIONS value, and repaints the options table.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class AutoConnectAction implements ActionListener {
	final NocConnectivityWidget model;

	AutoConnectAction(NocConnectivityWidget model) {
		this.model = model;
	}

	public void actionPerformed(ActionEvent event) {
		// Counts the streaming ports handled so far, so that the n-th streaming port takes the
		// n-th streaming target.
		int cnt = 0;

		// streaming ports are paired in order with streaming targets,
		// other ports are connected to every non-streaming target
		for (ConnectionConfig port : (Vector<ConnectionConfig>) this.model.ports) {
			String connections = null;
			if (port.isStreaming()) {
				int axiSCookieCntPtr = -1;

				for (ConnectionConfig axiSPort : (Vector<ConnectionConfig>) this.model.axiStreamPorts) {
					// The counter advances only on streaming targets; with cnt 2 the first two are
					// skipped and the third is used, and none is used if fewer exist.
					if (axiSPort.isStreaming() && ++axiSCookieCntPtr >= cnt) {
						connections = this.model.addConnection(port.getName(), axiSPort.getName());
						break;
					}
				}

				++cnt;
			} else {
				for (ConnectionConfig axiSPort1 : (Vector<ConnectionConfig>) this.model.axiStreamPorts) {
					if (!axiSPort1.isStreaming()) {
						connections = this.model.addConnection(port.getName(), axiSPort1.getName());
					}
				}
			}

			// For non-streaming ports this holds the string returned by the last addConnection
			// call.
			if (connections != null && !connections.isEmpty()) {
				port.setValue("CONNECTIONS", connections);
			}
		}

		this.model.optionsTable.repaint();
	}
}
