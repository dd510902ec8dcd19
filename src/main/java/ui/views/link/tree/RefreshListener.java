/*
 * Action listener for the Regenerate Plot menu item that reloads the given chart's data through
 * refreshData on each click.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final AbstractScanChart chart;

    RefreshListener(AbstractScanChart abstractScanChart) {
        this.chart = abstractScanChart;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.chart.refreshData();
    }
}
