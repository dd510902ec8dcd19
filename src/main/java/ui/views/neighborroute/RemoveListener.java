/*
 * Runs the panel's removeSelected when the assigned table's Remove menu item fires, acting on the
 * current selection.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveListener implements ActionListener {
    final AssignRoutingPanel panel;
    RemoveListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        panel.removeSelected();
    }
}
