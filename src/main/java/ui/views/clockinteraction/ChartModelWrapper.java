/*
 * Chart mode handler bound to a target chart that also keeps a reference to a second
 * ClockInteractionChart.
 */
package ui.views.clockinteraction;

import ui.utils.jide.chart.ChartModeHandler;

class ChartModelWrapper extends ChartModeHandler {
    final ClockInteractionChart chart;
    public ChartModelWrapper(ClockInteractionChart chart, ClockInteractionChart target) {
        super(target);
        this.chart = chart;
    }
}
