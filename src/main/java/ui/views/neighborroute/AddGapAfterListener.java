/*
 * Forwards the "Add Net Gap After" menu item to the panel's addNetGap, with before set to false.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddGapAfterListener implements ActionListener {
    final AssignRoutingPanel panel;
    AddGapAfterListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        panel.addNetGap(false);
    }
}
