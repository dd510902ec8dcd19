/*
 * Starts auto-routing for the selected assigned row, passing the overlap checkbox state and the
 * node filter text, which is empty when no filter field exists.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoRouteListener implements ActionListener {
    final AssignRoutingPanel panel;
    AutoRouteListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        panel.assignState.showWaitDialog(panel.getSelectedRow2(), panel.overlapCheckBox.isSelected(), panel.getNodeFilterText());
    }
}
