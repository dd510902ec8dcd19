/*
 * Toolbar action that collapses the read table and, when it exists, the write table of the panel
 * it was built with.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener
{
	final CalibrationMarginsPanel panel;

	CollapseAllListener(CalibrationMarginsPanel p_panel)
	{
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.readTablePanel.collapseAll();
		if (panel.writeTablePanel != null)
			panel.writeTablePanel.collapseAll();
	}
}
