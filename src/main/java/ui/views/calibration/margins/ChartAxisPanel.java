/*
 * Chart scroll pane that places the axis as given and keeps the owning margin chart panel.
 * Scrolling goes straight to the base class.
 */
package ui.views.calibration.margins;

import com.jidesoft.chart.axis.AxisPlacement;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartScrollPane;

class ChartAxisPanel extends ChartScrollPane
{
	final MarginChartPanel chartPanel;

	ChartAxisPanel(MarginChartPanel p_chart_panel, BaseChart p_chart, AxisPlacement p_placement)
	{
		super(p_chart, p_placement);
		chartPanel = p_chart_panel;
	}

	@Override
	protected void applyScroll(boolean p_do_horiz, int p_amount)
	{
		super.applyScroll(p_do_horiz, p_amount);
	}
}
