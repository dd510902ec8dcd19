/*
 * Reacts to a check box by telling every clock utilization panel in the controller's panel map to
 * hide zero metrics when the box is cleared and show them when it is checked. Panels without a
 * metrics model are skipped, and the active device view is repainted only if some panel changed
 * and that view has a selected device node.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.device.DeviceViewBase;

class MetricVisibilityListener implements ActionListener {
    final ResourceCheckBox checkBox;
    final ReportResultsTab controller;

    MetricVisibilityListener(ReportResultsTab controller, ResourceCheckBox checkBox) {
        this.controller = controller;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean updated = false;
        Iterator iterator = controller.panelsByName.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ReportSectionPanel p = (ReportSectionPanel)entry.getValue();
            if (p instanceof ReportViewBase) {
                HPanel content = ((ReportViewBase)p).getContentPanel();
                if (content instanceof ClockUtilPanel) {
                    ClockUtilPanel clockPanel = (ClockUtilPanel)content;
                    if (clockPanel.getMetricsModel() != null) {
                        // A checked box means zeros are shown, so the hiding flag is the inverse
                        // of the selection.
                        clockPanel.getMetricsModel().setHidingZeros(!this.checkBox.isSelected());
                        updated = true;
                    }
                }
            }
        }

        if (updated) {
            DeviceViewBase deviceView = controller.getView().getActiveDeviceView(false);
            if (deviceView != null && deviceView.getSelectedDeviceNode() != null) {
                deviceView.getCanvas().repaintAll();
            }
        }

    }
}
