/*
 * Relays mouse presses on a link button to the tree table that contains it, converting the event
 * into the table's coordinates so the table handles the press as its own.
 */
package ui.views.ipstatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.HTreeTable;

class ForwardingMouseAdapter extends MouseAdapter {
    ForwardingMouseAdapter(LinkButton o) {
        button = o;
    }
    public void mousePressed(MouseEvent e) {
        if (!(e.getSource() instanceof LinkButton)) {
            return;
        }
        final LinkButton source = (LinkButton) e.getSource();

        if (!(source.getParent() instanceof HTreeTable)) {
            return;
        }

        // Event coordinates are relative to the button, so they must be mapped into the table's
        // space first.
        MouseEvent trueEvent = SwingUtilities.convertMouseEvent(source, e, (HTreeTable) source.getParent());
        ((HTreeTable) source.getParent()).processMousePressedEvent(trueEvent);
    }
    final LinkButton button;
}
