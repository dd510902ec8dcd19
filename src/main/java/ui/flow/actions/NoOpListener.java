/*
 * Action listener that ignores every event it receives.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

	}
}
