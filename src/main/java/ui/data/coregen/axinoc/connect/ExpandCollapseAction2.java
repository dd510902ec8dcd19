/*
 * Expands or collapses every node of the QoS tree table; any action command other than
 * "expand_all" collapses.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction {
	final NocConnectivityWidget model;

	ExpandCollapseAction2(NocConnectivityWidget model) {
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			this.model.qosTable.expandAll();
		} else {
			this.model.qosTable.collapseAll();
		}

	}
}
