/*
 * Replaces the design window's whole selection with every selectable on the controller's canvas,
 * passing this listener as the change source.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectHryAction implements ActionListener {
	final DesignController view;

	SelectHryAction(DesignController _view) {
		view = _view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.designWindow.getSelection().replaceAll(view.canvas.getSelectables().iterator(), this);
	}
}
