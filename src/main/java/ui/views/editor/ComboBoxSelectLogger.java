/*
 * Records each combo box action as a robot select command for that box, logged through the
 * recording logger.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class ComboBoxSelectLogger implements ActionListener {
	final JComboBox comboBox;
	final CodeEditor2 editor;

	ComboBoxSelectLogger(CodeEditor2 editor, JComboBox comboBox) {
		this.editor = editor;
		this.comboBox = comboBox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// There is no validity check here, unlike the button logger, and construct gets true
		// instead of null.
		HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectComboBoxCommand(comboBox), true));
	}
}
