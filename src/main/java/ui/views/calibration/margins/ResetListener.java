/*
 * Action for the picoseconds toggle: each click resets the panel's read table only.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener
{
	final CalibrationMarginsPanel panel;

	ResetListener(CalibrationMarginsPanel p_panel)
	{
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.readTablePanel.reset();
	}
}
