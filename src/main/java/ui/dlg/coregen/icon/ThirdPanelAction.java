/*
 * Action listener that calls the owning model's toggleFilteredRows for each event it receives.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdPanelAction implements ActionListener {
	final IconEditorModel owner;

	ThirdPanelAction(IconEditorModel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.toggleFilteredRows();
	}
}
