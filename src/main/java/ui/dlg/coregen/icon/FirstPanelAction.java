/*
 * Action listener that passes each event to the owning model's unmapSelectedPorts and keeps no
 * state of its own.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstPanelAction implements ActionListener {
	final IconEditorModel owner;

	FirstPanelAction(IconEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.unmapSelectedPorts();
	}
}
