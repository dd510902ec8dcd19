/*
 * Click handler that makes the owning MenuActionHandler open its metrics dialog on the stored
 * view. A null view makes applyTo use the active device view.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.device.DeviceViewBase;

class ShowViewListener implements ActionListener {
    final DeviceViewBase view;
    final MenuActionHandler owner;

    ShowViewListener(MenuActionHandler owner, DeviceViewBase view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent action) {
        this.owner.applyTo(this.view);
    }
}
