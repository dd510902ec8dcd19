package ui.utils.swing.list;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class HListKeyAdapter extends KeyAdapter
{
	final Runnable runnable;
	final HList list;

	HListKeyAdapter(HList list, Runnable runnable)
	{
		this.list = list;
		this.runnable = runnable;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		// Only Enter, Escape, Up and Down are recorded; all other keys are ignored.
		if (!SwingUtils.isEnterKeyEvent(e) && !SwingUtils.isEscapeKeyEvent(e) && !SwingUtils.isUpOrDownKeyEvent(e))
		{
			return;
		}

		//reset STR mosue and key events:
		//when generating EFR we need to know if seletion was made from mouse click or key press
		list.m_lastStrMouseEvent = null;
		list.m_lastStrKeyEvent = null;

		// capture current typing field
		HSTRUtils.processFocusOwner();

		String typeEnterEsc = null;
		if (SwingUtils.isEnterKeyEvent(e))
		{
			// ENTER pressed
			typeEnterEsc = HRobotUtils.generateApplyEnterCommand(list, true);
		}
		else if (SwingUtils.isEscapeKeyEvent(e))
		{
			// ESC was pressed
			typeEnterEsc = HRobotUtils.generateApplyEscapeCommand(list, true);
		}
		else
		{
			// send a navigate event for the up / down keys
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					list.m_lastStrMouseEvent = null;
					list.m_lastStrKeyEvent = e;

					// generate STR selection event
					HSTRUtils.processSTREvent(runnable, false);

					list.m_lastStrKeyEvent = null;
				}
			});
		}

		// Enter and Escape are logged right away; for Up and Down typeEnterEsc stays null and
		// nothing is logged here.
		if (Strings.isValid(typeEnterEsc))
		{
			HSTRUtils.log(HRobotUtils.construct(typeEnterEsc, null));
		}
	}
}
