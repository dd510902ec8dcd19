/*
 * Mode handler that gives the second chart to ChartModeHandler and stores the first; HeatMapChart
 * passes itself twice.
 */
package ui.views.link.tree;

import ui.utils.jide.chart.ChartModeHandler;

class HeatMapDelegate extends ChartModeHandler {
    final HeatMapChart heatMap;

    public HeatMapDelegate(HeatMapChart heatMapChart, HeatMapChart heatMapChart2) {
        super(heatMapChart2);
        this.heatMap = heatMapChart;
    }
}
