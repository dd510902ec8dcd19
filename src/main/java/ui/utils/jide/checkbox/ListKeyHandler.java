/*
 * On Enter or Escape in a ResourceCheckBoxList, lets STR process the focus owner first, then logs
 * the matching apply-Enter or apply-Escape robot command for the list, skipping the log when the
 * command text is not valid.
 */
package ui.utils.jide.checkbox;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class ListKeyHandler extends KeyAdapter
{
	final ResourceCheckBoxList owner;

	ListKeyHandler(ResourceCheckBoxList owner)
	{
		this.owner=owner;
	}

	public void keyPressed(KeyEvent e)
	{
		if(SwingUtils.isEnterKeyEvent(e) || SwingUtils.isEscapeKeyEvent(e))
		{
			HSTRUtils.processFocusOwner();
			String cmd = SwingUtils.isEnterKeyEvent(e) ? HRobotUtils.generateApplyEnterCommand(owner, true) :
						 HRobotUtils.generateApplyEscapeCommand(owner, true);
			if(Strings.isValid(cmd))
				HSTRUtils.log(HRobotUtils.construct(cmd, null));
		}
	}
}
