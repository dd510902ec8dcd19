/*
 * Hover callback given to the panel's tracker. On mouse exit it commits the open edit and pushes
 * parameters if any column changed; mouse entry does nothing.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.event.MouseEvent;

class PanelExitListener implements HoverCallback {
    final ClockConfigPanel owner;

    PanelExitListener(ClockConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
        owner.stopEditing();
        if (owner.hasChangedParams()) {
            owner.pushParams();
        }
    }
}
