package ui.utils.swing.dock;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Makes the frame focusable again once it first gains focus.
 */
class FocusableRestorer extends FocusAdapter {
    final DockableFrameBase owner;
    FocusableRestorer(DockableFrameBase owner) {
        this.owner = owner;
    }

    /**
     * One-shot: it removes itself on the first focus gain, so later focus events never reach it.
     */
    @Override
    public void focusGained(FocusEvent e) {
        owner.removeFocusListener(this);
        owner.setFocusable(true);
    }
}
