/*
 * Re-evaluates whether the delay type box may offer min-max delays each time the multi-corner
 * check box changes state.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClockOptionsListener implements ItemListener
{
	final ReportClockInteractionDialog m_owner;

	ClockOptionsListener(ReportClockInteractionDialog owner)
	{
		m_owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		m_owner.updateDelayEnabled();
	}
}
