/*
 * Calls the panel's selectAll and then selectionChanged, in that order, so the new selection is
 * announced only after it has been made.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllHandler implements ActionListener {

	final ExpRunTreePanel panel;

	SelectAllHandler(ExpRunTreePanel runTreePanel) {
		this.panel = runTreePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.selectAll();
		panel.selectionChanged();
	}
}
