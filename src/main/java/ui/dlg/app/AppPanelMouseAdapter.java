/*
 * Forwards mouse releases on an AppPanel to the button under the pointer. It first records the
 * event on the name label and, if that label yields a robot command, logs the command later on the
 * event thread.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJideButton;

class AppPanelMouseAdapter extends MouseAdapter
{
	final AppPanel panel;

	AppPanelMouseAdapter(AppPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseReleased(final MouseEvent m_lastStrMouseEvent)
	{
		panel.nameLabel.m_lastStrMouseEvent = m_lastStrMouseEvent;

		final String cmd = panel.nameLabel.getRobotCommand();
		if (cmd != null)
			SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(cmd, null)));

		// This lookup skips labels, so a release over text is not taken as a press; only
		// ResourceButton2 and ResourceJideButton hits get a timed click, and any other hit is
		// ignored.
		Component comp = AppPanel.getDeepestComponentAt(panel, m_lastStrMouseEvent.getX(), m_lastStrMouseEvent.getY());
		if (comp != null)
		{
			if (comp instanceof ResourceButton2)
			{
				((ResourceButton2) comp).doTimedClick(true);
			}
			else if (comp instanceof ResourceJideButton)
				((ResourceJideButton) comp).doTimedClick(true);
		}
	}
}
