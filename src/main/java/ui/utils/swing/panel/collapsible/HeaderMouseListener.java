/*
 * Forwards header mouse events to the owning CollapsiblePanel: each release toggles it, and
 * entering or leaving turns its rollover look on or off.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseListener extends MouseAdapter {
    final CollapsiblePanel owner;

    HeaderMouseListener(CollapsiblePanel collapsiblePanel) {
        this.owner = collapsiblePanel;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.toggle();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.updateRollover(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.updateRollover(false);
    }
}
