/*
 * Shared by the mode, pattern and edge combo boxes. Any selection resets the dashboard data, then
 * updates the panel's mode list and edge combo.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModeChangeListener implements ActionListener
{
	final CalibrationMarginsPanel panel;

	protected ModeChangeListener(CalibrationMarginsPanel p_panel)
	{
		panel = p_panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.calibrationData.reset();
		panel.updateModeOptions(0);
	}
}
