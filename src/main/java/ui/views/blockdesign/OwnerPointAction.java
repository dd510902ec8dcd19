/*
 * Menu action that asks the controller to show its search popup at the stored point on the stored
 * component, both fixed at construction.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerPointAction implements ActionListener {
	final Point p0;
	final Component comp;
	final DesignController view;

	OwnerPointAction(DesignController _view, Point _p0, Component comp_) {
		view = _view;
		p0 = _p0;
		comp = comp_;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.showSearchPopup(p0, comp);
	}
}
