/*
 * Listens for action events and, on any one, asks the shared AddressTreeController to select its
 * current item in the tree.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {
	final AddressTreeController controller;

	ActionHandler(AddressTreeController argController){
		controller = argController;
	}

	public void actionPerformed(ActionEvent e) {
		controller.selectCurrentInTree();
	}
}
