/*
 * Action listener that calls the owning model's reloadPorts for each event it receives.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondPanelAction implements ActionListener {
	final IconEditorModel owner;

	SecondPanelAction(IconEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.reloadPorts();
	}
}
