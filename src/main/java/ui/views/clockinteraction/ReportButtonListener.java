/*
 * Runs the chart's report timing action whenever an action event arrives.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportButtonListener implements ActionListener {
    final ClockInteractionChart chart;
    ReportButtonListener(ClockInteractionChart chart) {
        this.chart = chart;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        this.chart.runReportTiming();
    }
}
