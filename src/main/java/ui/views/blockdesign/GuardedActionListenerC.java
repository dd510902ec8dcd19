/*
 * Creates a port for a core item under a target component when its action fires, unless the design
 * window is read-only.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Component3;
import ui.data.model.RsbDiagramTree;

class GuardedActionListenerC implements ActionListener {
    final DesignController owner;
    final RsbDiagramTree item;
    final Component3 target;
    final Runnable callback;

    GuardedActionListenerC(DesignController owner, RsbDiagramTree coreItem, Component3 endObjectParent, Runnable callback) {
        this.owner = owner;
        this.item = coreItem;
        this.target = endObjectParent;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // In a read-only window the action does nothing, and the callback is never handed on.
        if (!owner.designWindow.isReadOnly()) {
            owner.createPort(item, target, callback);
        }

    }
}
