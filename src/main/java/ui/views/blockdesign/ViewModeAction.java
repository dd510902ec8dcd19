package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action of the view mode toggle button: the diagram is reloaded showing either all connections
 * or the interface based connections only, as the toggle now reads.
 */
class ViewModeAction extends AbstractAction {
    final BlockCanvas view;

    ViewModeAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        view.showInterfaceConnectionsOnly();
    }
}
