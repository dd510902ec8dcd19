/*
 * Action listener that selects every entry of the owning DeleteConfirmDialog's objectList whenever
 * its action fires.
 */
package ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {

	final DeleteConfirmDialog owner;

	SelectAllListener(DeleteConfirmDialog dialog) {
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.objectList.selectAll();
	}
}
