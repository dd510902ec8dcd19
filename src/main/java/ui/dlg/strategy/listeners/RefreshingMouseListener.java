/*
 * A PropertyDialog that refreshes the StrategyOptionsPanel's controller both when it is activated
 * and when it is deactivated. The listeners and resource are passed straight to PropertyDialog.
 * The controller must be non-null by the time either hook fires.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;

class RefreshingMouseListener extends PropertyDialog {

    final StrategyOptionsPanel owner;

    RefreshingMouseListener(StrategyOptionsPanel owner, PropertyChangeListener changeListener,
            MouseListener mouseListener, HResource resource) {
        super(changeListener, mouseListener, resource);
        this.owner = owner;
    }

    @Override
    public void onActivate() {
        owner.controller.refresh();
    }

    @Override
    public void onDeactivate() {
        owner.controller.refresh();
    }
}
