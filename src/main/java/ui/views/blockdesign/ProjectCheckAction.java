/*
 * Menu action that has the controller assign addresses, only when the design window reports the
 * design writable.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectCheckAction implements ActionListener {
	final DesignController view;

	ProjectCheckAction(DesignController o) {
		view = o;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (view.designWindow.checkDesignWritable()) {
			view.assignAddresses();
		}
	}
}
