/*
 * Crosshair for the margin marker lines. Its empty mouseExited means leaving the chart runs none
 * of the base class exit handling.
 */
package ui.views.calibration.margins;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.event.ChartCrossHair;

import java.awt.event.MouseEvent;

class CrossHairOverlay extends ChartCrossHair
{
	final MarginChartPanel chartPanel;

	CrossHairOverlay(MarginChartPanel p_chart_panel, Chart p_parent, boolean p_vertical)
	{
		super(p_parent, p_vertical);
		chartPanel = p_chart_panel;
	}

	public void mouseExited(MouseEvent e)
	{
		// Do nothing.
	}
}
