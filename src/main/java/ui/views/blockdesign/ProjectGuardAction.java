/*
 * Runs the wrapped Runnable on an action only when the design window confirms the design is
 * writable; otherwise the event is ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectGuardAction implements ActionListener {
	final DesignController view;
	final Runnable guarded;

	ProjectGuardAction(DesignController _view, Runnable _guarded) {
		view = _view;
		guarded = _guarded;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (view.designWindow.checkDesignWritable()) {
			guarded.run();
		}
	}
}
