package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectGuardAction implements ActionListener {
	final DesignController view;

	ProjectGuardAction(DesignController _view) {
		view = _view;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// The guard runs only when the design is writable; otherwise the action does nothing.
		if (view.designWindow.checkDesignWritable()) {
			view.guardProject();
		}
	}
}
