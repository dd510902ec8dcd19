package ui.views.fededitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.metrics.Metric;

/**
 * Flips whether a metric is shown in the view each time the action fires.
 */
class ToggleActionListener implements ActionListener {

    final Metric metric;
    final FloorplanView controller;

    ToggleActionListener(FloorplanView controller, Metric metric) {
        this.controller = controller;
        this.metric = metric;
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        
        // Membership decides the direction: a metric already present is removed, otherwise it is
        // added.
        if (controller.viewModel.hasMetric(metric)) {
            controller.viewModel.removeMetric(metric);
        } else {
            controller.viewModel.openMetricDialogFor(metric);
        }
    }
}
