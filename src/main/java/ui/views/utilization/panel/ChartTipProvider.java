/*
 * Builds chart tooltip content: the category summary for the chart's current point, drawn from the
 * owning panel's summary and implemented-or-estimated flag.
 */
package ui.views.utilization.panel;

import com.jidesoft.chart.Chart;

import java.awt.Component;

import ui.utils.jide.tip.TipProvider;
import ui.views.utilization.ResourceUsageGadget;

class ChartTipProvider implements TipProvider {
	final Chart chart;
	final UtilizationPanel owner;
    
	ChartTipProvider(UtilizationPanel owner, Chart chart) {
		this.owner = owner;
		this.chart = chart;
	}
	
	@Override
	public Component getContent() {
		return ResourceUsageGadget.createCategorySummary(
				chart.getCurrentChartPoint(), owner.summary, owner.utilized);
	}
}
