/*
 * Adapts a Runnable to an ActionListener: each action event runs it directly, with no writability
 * check.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnableAction implements ActionListener {
	final Runnable runnable;
	final DesignController view;

	RunnableAction(DesignController _view, Runnable r_) {
		view = _view;
		runnable = r_;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		runnable.run();
	}
}
