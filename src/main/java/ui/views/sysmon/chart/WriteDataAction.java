/*
 * Swing action that ChartView creates with a display name, keeping a reference to the chart it
 * belongs to.
 */
package ui.views.sysmon.chart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WriteDataAction extends AbstractAction {

    final ChartView chart;

    WriteDataAction(ChartView chart, String name) {
        super(name);
        this.chart = chart;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
