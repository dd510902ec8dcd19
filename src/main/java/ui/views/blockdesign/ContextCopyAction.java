package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds IP at the stored point on the stored component and passes the task through.
 */
class ContextCopyAction implements ActionListener {
	final Point p0;
	final Component comp;
	final Runnable task;
	final DesignController view;

	ContextCopyAction(DesignController _view, Point _p0, Component comp_, Runnable task_) {
		view = _view;
		p0 = _p0;
		comp = comp_;
		task = task_;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.addIp(p0, comp, task);
	}
}
