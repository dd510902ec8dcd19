/*
 * Toolbar action that expands the read table and, when it exists, the write table of the panel it
 * was built with.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener
{
	final CalibrationMarginsPanel panel;

	ExpandAllListener(CalibrationMarginsPanel p_panel)
	{
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.readTablePanel.expandAll();
		if (panel.writeTablePanel != null)
			panel.writeTablePanel.expandAll();
	}
}
