package ui.views.cdc.report;

import java.awt.Component;
import java.util.Collection;

import ui.utils.swing.report.ReportSectionPanel;
import ui.views.timing.PanelBase;

public class ClockToClockGroup extends PanelBase
{
	public ClockToClockGroup(CdcPathResultTab model)
	{
		super(model);
	}

	/**
	* Returns the number of matching items in the visible clock-to-clock panels.
	* @param list a collection of the selected severity level filters.
	*
	*/
	public int countMatching(Collection list)
	{
		int count=0;
		// Only direct children of contentPanel are checked; hidden panels add nothing, so an
		// empty or all-hidden group counts zero.
		int n = contentPanel.getComponentCount();
		for(int i=0; i<n; i++)
		{
			Component c = contentPanel.getComponent(i);
			if(c instanceof ReportSectionPanel)
			{
				ReportSectionPanel panel = (ReportSectionPanel)c;
				// A ReportSectionPanel of any other kind is skipped rather than cast.
				if(panel instanceof ClockToClockPanel && panel.isVisible())
					count += ((ClockToClockPanel)panel).countMatching(list);
			}
		}
		return count;
	}
}
