/*
 * Applies a check item's state to the device view that is active at the time of the click.
 * Checking opens that view's metric dialog rather than adding the metric directly. Unchecking
 * removes the metric only if the view holds it.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.data.metrics.Metric;
import ui.views.device.DeviceViewBase;

/**
 * Check item of the scratch pad's Metric menu: checking it shows the metric in the active device
 * view, unchecking it hides the metric there.
 */
class MetricAction implements ActionListener {
   final ScratchPad scratchPad;
   final Metric metric;

   MetricAction(ScratchPad scratchPad, Metric metric) {
      this.scratchPad = scratchPad;
      this.metric = metric;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      DeviceViewBase deviceView = scratchPad.view.getActiveDeviceView(false);
      // With no active device view the click does nothing.
      if (deviceView == null) {
         return;
      }
      if (((AbstractButton) event.getSource()).isSelected()) {
         deviceView.openMetricDialogFor(metric);
      } else if (deviceView.hasMetric(metric)) {
         deviceView.removeMetric(metric);
      }
   }
}
