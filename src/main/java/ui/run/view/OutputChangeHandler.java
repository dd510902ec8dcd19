/*
 * Forwards every change event from the output view's tab pane to that view's updateToolbar.
 */
package ui.run.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OutputChangeHandler implements ChangeListener {
	final OutputView owner;

	OutputChangeHandler(OutputView owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.updateToolbar();
	}
}
