/*
 * Copies the checkbox state into the dialog's hideInterfacePins flag and then rebuilds the tree.
 * While the flag is set, the rebuild skips pins that belong to interfaces.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HidePinsListener implements ActionListener {
	
	final MakeConnectionDialog dialog;

	HidePinsListener( MakeConnectionDialog dialog) {
		this.dialog = dialog;
	}
	
	//keep the values and show/hide tree
	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.hideInterfacePins = this.dialog.hidePinsCheckBox.isSelected();
		this.dialog.rebuildTree();
	}

}
