/*
 * Moves the violation details pane's caret back to the start on framework event type 7, skipping
 * events whose source is the panel's own component.
 */
package ui.dlg.drc;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

class CaretResetListener implements FrameworkEventListener {
	final ViolationPropPanel owner;

	CaretResetListener(ViolationPropPanel violationPropPanel) {
		owner = violationPropPanel;
	}

	public void handleEvent(FrameworkEvent evt) {
		int type = evt.getType();
		if (evt.getSource() == owner.component)
			return;
		switch (type) {
			case 7 :
				owner.detailsPane.setCaretPosition(0);
				owner.detailsPane.moveCaretPosition(0);
				break;
		}
	}
}
