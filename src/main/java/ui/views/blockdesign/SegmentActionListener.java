/*
 * Menu action that asks the controller to add a module at the stored point, using the diagram tree
 * passed as f at construction.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.RsbDiagramTree;

class SegmentActionListener implements ActionListener {
	final Point p0;
	final RsbDiagramTree segment;
	final DesignController view;

	SegmentActionListener(DesignController _view, Point _p0, RsbDiagramTree f) {
		view = _view;
		p0 = _p0;
		segment = f;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.addModule(p0, segment);
	}
}
