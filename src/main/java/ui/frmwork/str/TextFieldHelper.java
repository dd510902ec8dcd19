/*
 * Attaches itself to the field as an action listener in the constructor, so each Enter press hands
 * HSTRUtils.processSTREvent one step that logs a set-text robot command; a second helper on the
 * same field would double every press.
 */
package ui.frmwork.str;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import ui.frmwork.str.robot.HRobotUtils;

/**
 * Records in the STR log the text entered in a text field of a popup, when the user confirms it
 * (presses Enter), so that the robot can type it again.
 */
public class TextFieldHelper implements ActionListener {

    private final JTextField textField;

    public TextFieldHelper(JTextField textField) {
        this.textField = textField;
        textField.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HSTRUtils.processSTREvent(() -> HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSetTextCommand(textField, false), null)), false);
    }
}
