/*
 * Turns an action on the spinner's text field into a "commit-edit" property change; firing false
 * to true means the old and new values always differ, so the event is sent.
 */
package ui.utils.swing.spinner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinnerCommitListener implements ActionListener {
	final HSpinner spinner;
	
	SpinnerCommitListener(HSpinner spinner) {
		this.spinner = spinner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		spinner.firePropertyChange("commit-edit", false, true);
	}
}
