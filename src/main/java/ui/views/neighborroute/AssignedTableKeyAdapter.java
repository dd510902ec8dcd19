/*
 * Relays each key release on the assigned table to the panel, which then checks the table's
 * selection after the event.
 */
package ui.views.neighborroute;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AssignedTableKeyAdapter extends KeyAdapter {
    final AssignRoutingPanel panel;
    AssignedTableKeyAdapter(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        panel.onTableSelectionChanged();
    }
}
