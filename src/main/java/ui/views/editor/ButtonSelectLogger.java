/*
 * Action listener that records a button press as a robot select command, built from that button
 * and written through the recording logger.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

class ButtonSelectLogger implements ActionListener {
	final AbstractButton button;
	final CodeEditor2 editor;

	ButtonSelectLogger(CodeEditor2 editor, AbstractButton button) {
		this.editor = editor;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = HRobotUtils.generateSelectAbstractButtonCommand(button);
		// Buttons that yield no valid command are not logged at all.
		if (Strings.isValid(command)) {
			HSTRUtils.log(HRobotUtils.construct(command, null));
		}
	}
}
