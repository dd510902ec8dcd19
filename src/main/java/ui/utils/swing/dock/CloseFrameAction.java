package ui.utils.swing.dock;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Collapses the owning panel when the frame is closed.
 */
class CloseFrameAction extends AbstractAction {
    final DockableFrameBase owner;
    CloseFrameAction(DockableFrameBase owner) {
        this.owner = owner;
    }
    /**
     * Collapses the owning panel instead of closing the frame.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.collapsePane.setExpanded(false);
    }
}
