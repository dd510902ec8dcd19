/*
 * Relays each mouse release on the assigned table to the panel, which then checks the table's
 * selection after the event.
 */
package ui.views.neighborroute;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AssignedTableMouseAdapter extends MouseAdapter {
    final AssignRoutingPanel panel;
    AssignedTableMouseAdapter(AssignRoutingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        panel.onTableSelectionChanged();
    }
}
