/*
 * Passes each value change of the maximum-neighbors spinner to the panel, which shows a wait
 * cursor and reselects the current node.
 */
package ui.views.neighborroute;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MaxNeighborsChangeListener implements ChangeListener {
    final AssignRoutingPanel panel;

    MaxNeighborsChangeListener(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        panel.onMaxNeighborsChanged();
    }
}
