/*
 * When the status bar's progress cancel button is pressed, this listener asks HRobotUtils for a
 * select-button command built from that button. It logs the command through HSTRUtils only when
 * the returned string is valid.
 */
package ui.utils.jide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

class CancelButtonListener implements ActionListener
{
	final AppStatusBar owner;

	final AbstractButton button;

	CancelButtonListener(AppStatusBar owner, AbstractButton button)
	{
		this.owner = owner;
		this.button = button;
	}


	public void actionPerformed(ActionEvent e)
    {
		String s = HRobotUtils.generateSelectAbstractButtonCommand(button);
		if(Strings.isValid(s))
        {
            HSTRUtils.log(HRobotUtils.construct(s, null));
        }
	}
}
