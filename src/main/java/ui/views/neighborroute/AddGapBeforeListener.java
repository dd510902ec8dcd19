/*
 * Forwards the "Add Net Gap Before" menu item to the panel's addNetGap, with before set to true.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddGapBeforeListener implements ActionListener {
    final AssignRoutingPanel panel;
    AddGapBeforeListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        panel.addNetGap(true);
    }
}
