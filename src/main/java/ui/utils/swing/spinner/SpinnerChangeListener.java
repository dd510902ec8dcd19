/*
 * On each model change, queues a select-all of the editor text for when the field has focus,
 * unless the spinner's blockSelected flag is set or robot running mode is active.
 */
package ui.utils.swing.spinner;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.HSystem;

class SpinnerChangeListener implements ChangeListener {

	final HSpinner spinner;

	SpinnerChangeListener(HSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (!spinner.blockSelected && !HSystem.isRobotRunningMode()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JTextField editor = spinner.getTextField();
					if (editor.hasFocus()) {
						editor.selectAll();
					}
				}
			});
		}
	}
}
