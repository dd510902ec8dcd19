package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Hidden RSB_CONNECT_MODE action: switches connect mode on or off by toggling the (hidden) connect
 * mode button, whose item listener starts or ends the connection tool.
 */
class ConnectModeAction extends AbstractAction {
    final BlockCanvas view;

    ConnectModeAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (view.connectModeButton != null) {
            view.connectModeButton.setSelected(!view.connectModeButton.isSelected());
        }
    }
}
