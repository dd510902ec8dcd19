package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A double click in the IP tree of the Add IP popup runs the IP selection action.
 */
class IpMouseListener extends MouseAdapter {
    final DesignController owner;
    final IpSelectionAction action;

    IpMouseListener(DesignController owner, IpSelectionAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
            action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "doubleclick"));
        }
    }
}
